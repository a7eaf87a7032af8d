/*
 * Lets the injector build a ProfileDetailActivity and fill its injected field. attach must run
 * first: it resolves the RestServiceProvider binding and the members-only BaseActivity binding,
 * and getDependencies then reports both to the graph. injectMembers sets restServiceProvider and
 * hands the object to the BaseActivity binding so inherited fields are filled too. get creates a
 * fresh instance and runs the same injection.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code cn.dalrorix.love.ui.ProfileDetailActivity}
 */ 
public final class ProfileDetailActivity$$InjectAdapter extends Binding<ProfileDetailActivity>
  implements Provider<ProfileDetailActivity>, MembersInjector<ProfileDetailActivity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  public ProfileDetailActivity$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get() yields a new activity.
    super("cn.dalrorix.love.ui.ProfileDetailActivity", "members/cn.dalrorix.love.ui.ProfileDetailActivity", false, ProfileDetailActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", ProfileDetailActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of BaseActivity, not for a way to construct
    // one.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", ProfileDetailActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ProfileDetailActivity get() {
    ProfileDetailActivity result = new ProfileDetailActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ProfileDetailActivity object) {
    object.restServiceProvider = restServiceProvider.get();
    supertype.injectMembers(object);
  }

}
