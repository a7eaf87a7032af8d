/*
 * Supplies ProfileTargetActivity instances to the Dagger object graph and fills their injected
 * fields. attach looks up the bindings and stores them, getDependencies reports them to the
 * linker, and get or injectMembers use them. attach must run before get or injectMembers, because
 * both read the bindings it stores.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger injector for the {@link ProfileTargetActivity}.
 */
public final class ProfileTargetActivity$$InjectAdapter extends Binding<ProfileTargetActivity>
  implements Provider<ProfileTargetActivity>, MembersInjector<ProfileTargetActivity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  public ProfileTargetActivity$$InjectAdapter() {
    // The first key is the provide key and the second the members-injection key; false marks the
    // binding as not a singleton.
    super("cn.dalrorix.love.ui.ProfileTargetActivity", "members/cn.dalrorix.love.ui.ProfileTargetActivity", false, ProfileTargetActivity.class);
  }

  @Override public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", ProfileTargetActivity.class, getClass().getClassLoader());
    // The members-only key for BaseActivity lets the superclass's own injected fields be filled
    // through this adapter.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", ProfileTargetActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  @Override public ProfileTargetActivity get() {
    ProfileTargetActivity result = new ProfileTargetActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ProfileTargetActivity object) {
    object.restServiceProvider = restServiceProvider.get();
    // Delegating after setting restServiceProvider fills the fields declared in BaseActivity, so
    // one call injects the whole activity.
    supertype.injectMembers(object);
  }
}
