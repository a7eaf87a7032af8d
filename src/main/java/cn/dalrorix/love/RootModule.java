/*
 * Dagger module whose only role is to include AndroidModule and AppModule.
 */
package cn.dalrorix.love;

import dagger.Module;

@Module(
    includes = { AndroidModule.class, AppModule.class }
)
public class RootModule {
  // No-op.
}
