/*
 * Supplies and injects UpdateProfile3Activity instances for Dagger. attach must run first: it
 * resolves the RestServiceProvider binding and BaseActivity's members binding, and both fields
 * stay null until then. getDependencies reports both as member-injection needs. get builds a new
 * activity and hands it to injectMembers, which sets this class's own field and then lets the
 * superclass binding fill what BaseActivity declares.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateProfile3Activity$$InjectAdapter extends Binding<UpdateProfile3Activity> implements Provider<UpdateProfile3Activity>, MembersInjector<UpdateProfile3Activity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  public UpdateProfile3Activity$$InjectAdapter() {
    // The provider key is the class name and the members key adds the "members/" prefix; false
    // marks it as not a singleton, so each get() creates a new activity.
    super("cn.dalrorix.love.ui.UpdateProfile3Activity", "members/cn.dalrorix.love.ui.UpdateProfile3Activity", false, cn.dalrorix.love.ui.UpdateProfile3Activity.class);
  }

  @Override
  public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", cn.dalrorix.love.ui.UpdateProfile3Activity.class, getClass().getClassLoader());
    // Requests BaseActivity's members-only binding, so its own @Inject fields are filled by its
    // adapter.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", cn.dalrorix.love.ui.UpdateProfile3Activity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdateProfile3Activity get() {
    UpdateProfile3Activity result = new UpdateProfile3Activity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateProfile3Activity object) {
    object.restServiceProvider = restServiceProvider.get();
    // Runs after the subclass field is set, so one call injects the whole class chain.
    supertype.injectMembers(object);
  }

}
