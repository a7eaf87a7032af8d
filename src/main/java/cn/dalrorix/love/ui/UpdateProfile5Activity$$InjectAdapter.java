/*
 * Dagger binding that builds and injects UpdateProfile5Activity. attach looks up the
 * RestServiceProvider binding and the BaseActivity members binding, getDependencies reports both
 * as member-injection dependencies, and get creates a new activity and passes it to injectMembers.
 * attach must run before get or injectMembers, because both binding fields stay null until then.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manifest of locally-injectable elements for {@link cn.dalrorix.love.ui.UpdateProfile5Activity}.
 */
public final class UpdateProfile5Activity$$InjectAdapter extends Binding<UpdateProfile5Activity>
    implements Provider<UpdateProfile5Activity>, MembersInjector<UpdateProfile5Activity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  public UpdateProfile5Activity$$InjectAdapter() {
    // The first key provides the activity itself and the second injects members of an existing
    // instance; false marks the binding as not a singleton.
    super("cn.dalrorix.love.ui.UpdateProfile5Activity", "members/cn.dalrorix.love.ui.UpdateProfile5Activity", false, UpdateProfile5Activity.class);
  }

  /**
   * Requests the bindings this adapter depends on from the linker.
   */
  @Override public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", UpdateProfile5Activity.class, getClass().getClassLoader());
    // The members key with false lets BaseActivity have no injectable fields of its own, so the
    // request still links.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", UpdateProfile5Activity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Reports the bindings used to inject members on injectable types.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  @Override public UpdateProfile5Activity get() {
    UpdateProfile5Activity result = new UpdateProfile5Activity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(UpdateProfile5Activity object) {
    // The subclass field is set first; then the supertype binding fills the fields declared on
    // BaseActivity.
    object.restServiceProvider = restServiceProvider.get();
    supertype.injectMembers(object);
  }

}
