package cn.dalrorix.love;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@link Module} instances and static {@link InjectAdapter} instances providing
 * Dagger's generated implementation. Module must be listed in {@link Module#includes} list to
 * have its bindings installed.
 */
public final class RootModule$$ModuleAdapter extends ModuleAdapter<RootModule> {
  private static final String[] INJECTS = new String[] {
  };

  private static final Class<?>[] STATIC_INJECTIONS = new Class<?>[] {
  };

  /**
   * Must list the same modules as RootModule's includes, or their bindings are not installed.
   */
  private static final Class<?>[] INCLUDES = new Class<?>[] {
      AndroidModule.class,
      AppModule.class,
  };

  public RootModule$$ModuleAdapter() {
    // Dagger's argument order: overrides false, includes, complete true, library false.
    super(RootModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true,false);
  }

  @Override public RootModule newModule() {
    return new RootModule();
  }
}
