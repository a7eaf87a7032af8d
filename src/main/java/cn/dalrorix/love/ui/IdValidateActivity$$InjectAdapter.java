package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to supply values to {@link cn.dalrorix.love.ui.IdValidateActivity}.
 */
public final class IdValidateActivity$$InjectAdapter extends Binding<IdValidateActivity> implements Provider<IdValidateActivity>,
    MembersInjector<IdValidateActivity> {
  private Binding<RestServiceProvider> restServiceProvider;

  private Binding<BaseActivity> supertype;

  public IdValidateActivity$$InjectAdapter() {
    // The provide key is the class name, and the members key adds the "members/" prefix. false
    // marks it as not a singleton.
    super("cn.dalrorix.love.ui.IdValidateActivity", "members/cn.dalrorix.love.ui.IdValidateActivity", false, IdValidateActivity.class);
  }

  /**
   * Used internally by Dagger to inject dependencies.
   */
  @Override public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", IdValidateActivity.class, getClass().getClassLoader());
    // Requests BaseActivity's members binding. The flags let it have no injectable fields without
    // failing the link.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", IdValidateActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to collect dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are member bindings. The activity is built with its no-arg constructor, so getBindings
    // stays empty.
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally by Dagger to provide dependencies.
   */
  @Override public IdValidateActivity get() {
    IdValidateActivity result = new IdValidateActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally by Dagger to inject members on {@link cn.dalrorix.love.ui.IdValidateActivity}.
   */
  @Override public void injectMembers(IdValidateActivity object) {
    object.restServiceProvider = restServiceProvider.get();
    // restServiceProvider is set first, then BaseActivity's fields through supertype.
    supertype.injectMembers(object);
  }

}
