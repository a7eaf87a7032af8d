/*
 * Supplies and injects UpdateProfile4Activity instances for Dagger. attach must run first,
 * resolving the RestServiceProvider binding and BaseActivity's members binding, and
 * getDependencies reports both as member-injection needs. get constructs a new activity and passes
 * it to injectMembers, which assigns restServiceProvider and then has the superclass binding
 * inject BaseActivity's fields.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateProfile4Activity$$InjectAdapter extends Binding<UpdateProfile4Activity> implements Provider<UpdateProfile4Activity>, MembersInjector<UpdateProfile4Activity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  public UpdateProfile4Activity$$InjectAdapter() {
    // false marks this binding as not a singleton, so each get() returns a new instance; the
    // second key is the members-only key with the "members/" prefix.
    super("cn.dalrorix.love.ui.UpdateProfile4Activity", "members/cn.dalrorix.love.ui.UpdateProfile4Activity", false, cn.dalrorix.love.ui.UpdateProfile4Activity.class);
  }

  @Override
  public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", cn.dalrorix.love.ui.UpdateProfile4Activity.class, getClass().getClassLoader());
    // Requests BaseActivity's members binding so the superclass's injected fields are also set.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", cn.dalrorix.love.ui.UpdateProfile4Activity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdateProfile4Activity get() {
    UpdateProfile4Activity result = new UpdateProfile4Activity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateProfile4Activity object) {
    object.restServiceProvider = restServiceProvider.get();
    // Runs after the subclass field, so one call injects the whole hierarchy.
    supertype.injectMembers(object);
  }

}
