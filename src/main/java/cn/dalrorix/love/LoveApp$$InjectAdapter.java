/*
 * Dagger binding for LoveApp. attach looks up the RestServiceProvider binding through the Linker;
 * injectMembers then copies that binding's instance into the app's package-private field, and get
 * builds a new LoveApp and injects it the same way.
 */
package cn.dalrorix.love;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoveApp$$InjectAdapter extends Binding<LoveApp>
    implements Provider<LoveApp>, MembersInjector<LoveApp> {
  private Binding<RestServiceProvider> restServiceProvider;

  public LoveApp$$InjectAdapter() {
    super("cn.dalrorix.love.LoveApp", "members/cn.dalrorix.love.LoveApp", false, LoveApp.class);
  }

  @Override
  public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", LoveApp.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
  }

  @Override
  public LoveApp get() {
    LoveApp result = new LoveApp();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoveApp object) {
    // Relies on attach having run first; until then the binding field is null.
    object.restServiceProvider = restServiceProvider.get();
  }

}
