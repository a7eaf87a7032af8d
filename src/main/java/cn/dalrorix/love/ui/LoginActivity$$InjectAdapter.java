/*
 * Lets the Dagger object graph create and fill a LoginActivity. attach resolves, by key string, a
 * binding for each of the three injected fields and one for BaseActivity's members.
 * getDependencies reports all four as members-injection dependencies so the graph can link and
 * check them. get builds the activity with its no-argument constructor and then calls
 * injectMembers. attach has to run before get or injectMembers, because the binding fields stay
 * null until then.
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

public final class LoginActivity$$InjectAdapter extends Binding<LoginActivity>
    implements Provider<LoginActivity>, MembersInjector<LoginActivity> {
  private Binding<AccountManager> accountManager;
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<EventBus> eventBus;
  private Binding<BaseActivity> supertype;

  public LoginActivity$$InjectAdapter() {
    // The first key provides instances and the second, with the "members/" prefix, injects fields
    // into an existing instance; false marks the binding as not a singleton.
    super("cn.dalrorix.love.ui.LoginActivity", "members/cn.dalrorix.love.ui.LoginActivity", false, LoginActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    accountManager = (Binding<AccountManager>) linker.requestBinding("cn.dalrorix.love.account.AccountManager", LoginActivity.class, getClass().getClassLoader());
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", LoginActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", LoginActivity.class, getClass().getClassLoader());
    // BaseActivity is requested by its members key, so only its fields are injected and it is
    // never constructed here.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", LoginActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public LoginActivity get() {
    LoginActivity result = new LoginActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginActivity object) {
    object.accountManager = accountManager.get();
    object.restServiceProvider = restServiceProvider.get();
    object.eventBus = eventBus.get();
    // LoginActivity's own fields are set first, then BaseActivity's fields through the supertype
    // binding.
    supertype.injectMembers(object);
  }

}
