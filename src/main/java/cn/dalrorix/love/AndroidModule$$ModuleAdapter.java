/*
 * Registers the three provider methods of AndroidModule with a Dagger object graph so they can be
 * looked up by key. The graph calls getBindings with a module instance, and one ProvidesBinding
 * per method is added under the method's fully qualified return type name. Each binding keeps that
 * module instance and calls the matching method from its get(). The constructor declares that the
 * module injects nothing, includes nothing and overrides nothing, and marks it complete and a
 * library. Only the UserAgentProvider binding carries the singleton flag.
 */
package cn.dalrorix.love;

import android.content.ClipboardManager;
import android.view.inputmethod.InputMethodManager;

import cn.dalrorix.love.core.UserAgentProvider;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

/**
 * Module adapter that contributes the bindings of {@link AndroidModule}.
 */
public final class AndroidModule$$ModuleAdapter extends ModuleAdapter<AndroidModule> {
  /**
   * All three arrays are empty: the module names no injection entry points, no classes for static
   * injection and no included modules, so it contributes only the three bindings added in
   * getBindings.
   */
  private static final String[] INJECTS = {};
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public AndroidModule$$ModuleAdapter() {
    // complete=true means each binding's dependencies must resolve inside this module, which holds
    // because none of the provider methods takes parameters. library=true means a binding that
    // nothing in the graph uses is not reported as an error.
    super(cn.dalrorix.love.AndroidModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, true /*complete*/, true /*library*/);
  }

  /**
   * Gives the graph an instance to call when it has not been handed one; this depends on
   * AndroidModule's no-argument constructor.
   */
  @Override public AndroidModule newModule() {
    return new AndroidModule();
  }

  @Override public void getBindings(BindingsGroup map, AndroidModule module) {
    // Keys are bare type names with no qualifier, and each must equal the key string its binding
    // passes to super, or lookups for that type would miss.
    map.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.ClipboardManager", new ProvideClipboardManagerProvidesAdapter(module));
    map.contributeProvidesBinding("cn.dalrorix.love.core.UserAgentProvider", new ProvideUserAgentProviderProvidesAdapter(module));
  }

  /**
   * A {@code Binding<InputMethodManager>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AndroidModule#provideInputMethodManager}.
   */
  public static final class ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager>
      implements Provider<InputMethodManager> {
    private final AndroidModule module;

    public ProvideInputMethodManagerProvidesAdapter(AndroidModule module) {
      // Arguments are the key, the singleton flag (false here), and the declaring class and method
      // name, which Dagger uses to describe the binding. setLibrary(true) repeats the module's
      // library flag on each binding.
      super("android.view.inputmethod.InputMethodManager", false, "cn.dalrorix.love.AndroidModule", "provideInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public InputMethodManager get() {
      // Calls the module on every request, so each injection gets whatever the application returns
      // for the system service at that moment.
      return module.provideInputMethodManager();
    }
  }

  /**
   * A {@code Binding<ClipboardManager>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AndroidModule#provideClipboardManager}.
   */
  public static final class ProvideClipboardManagerProvidesAdapter extends ProvidesBinding<ClipboardManager>
      implements Provider<ClipboardManager> {
    private final AndroidModule module;

    public ProvideClipboardManagerProvidesAdapter(AndroidModule module) {
      super("android.content.ClipboardManager", false, "cn.dalrorix.love.AndroidModule", "provideClipboardManager");
      this.module = module;
      setLibrary(true);
    }

    @Override public ClipboardManager get() {
      // Same pattern as the input method binding: no singleton flag, so each get() goes back to
      // the module.
      return module.provideClipboardManager();
    }
  }

  /**
   * A {@code Binding<UserAgentProvider>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AndroidModule#provideUserAgentProvider}.
   */
  public static final class ProvideUserAgentProviderProvidesAdapter extends ProvidesBinding<UserAgentProvider>
      implements Provider<UserAgentProvider> {
    private final AndroidModule module;

    public ProvideUserAgentProviderProvidesAdapter(AndroidModule module) {
      // Singleton flag set, matching the method's annotation.
      super("cn.dalrorix.love.core.UserAgentProvider", true, "cn.dalrorix.love.AndroidModule", "provideUserAgentProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override public UserAgentProvider get() {
      // Because the singleton flag is set, the graph keeps the first result, so this call normally
      // runs once per graph.
      return module.provideUserAgentProvider();
    }
  }
}
