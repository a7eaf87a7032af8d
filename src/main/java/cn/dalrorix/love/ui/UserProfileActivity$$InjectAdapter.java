/*
 * Builds UserProfileActivity instances and fills their injected fields for the
 * dependency-injection graph. attach must run first: it resolves bindings for the rest service
 * provider, the event bus, the account manager and BaseActivity's own members, and until it runs
 * those fields are null. getDependencies reports all four bindings as members-injection needs. get
 * constructs the activity and delegates to injectMembers, which sets the three fields and then
 * lets the BaseActivity binding inject the inherited ones.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class UserProfileActivity$$InjectAdapter extends Binding<UserProfileActivity> implements Provider<UserProfileActivity>, MembersInjector<UserProfileActivity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<EventBus> eventBus;
  private Binding<AccountManager> accountManager;
  private Binding<BaseActivity> supertype;

  public UserProfileActivity$$InjectAdapter() {
    super("cn.dalrorix.love.ui.UserProfileActivity", "members/cn.dalrorix.love.ui.UserProfileActivity", false, UserProfileActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Each key is the fully qualified type name, and the activity class is passed as the
    // requester.
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", UserProfileActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", UserProfileActivity.class, getClass().getClassLoader());
    accountManager = (Binding<AccountManager>) linker.requestBinding("cn.dalrorix.love.account.AccountManager", UserProfileActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for field injection of the superclass, not for a way to
    // construct a BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", UserProfileActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UserProfileActivity get() {
    UserProfileActivity result = new UserProfileActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UserProfileActivity object) {
    object.restServiceProvider = restServiceProvider.get();
    object.eventBus = eventBus.get();
    object.accountManager = accountManager.get();
    // Superclass members are injected after this class's own fields, on the same object.
    supertype.injectMembers(object);
  }

}
