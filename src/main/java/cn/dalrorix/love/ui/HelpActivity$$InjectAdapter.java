/*
 * Connects HelpActivity to Dagger's object graph. attach asks the Linker for bindings for the
 * three injected services and for BaseActivity's members binding, and getDependencies reports all
 * four as members-injection dependencies. get constructs a HelpActivity and passes it through
 * injectMembers. injectMembers fills this class's fields, then hands the object to BaseActivity's
 * injector so inherited fields are filled too. attach must run before get or injectMembers,
 * because the binding fields stay null until it does.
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

/**
 * A class for Dagger to supply values to {@link cn.dalrorix.love.ui.HelpActivity}.
 */
public final class HelpActivity$$InjectAdapter extends Binding<HelpActivity> implements Provider<HelpActivity>,
    MembersInjector<HelpActivity> {
  /**
   * Each Binding field is resolved by key in attach; calling get on one before attach throws a
   * NullPointerException.
   */
  private Binding<AccountManager> accountManager;

  private Binding<RestServiceProvider> restServiceProvider;

  private Binding<EventBus> eventBus;

  private Binding<BaseActivity> supertype;

  public HelpActivity$$InjectAdapter() {
    // Arguments: provide key, members key (the "members/" prefix), not a singleton (false), and
    // the class that requires the binding.
    super("cn.dalrorix.love.ui.HelpActivity", "members/cn.dalrorix.love.ui.HelpActivity", false, HelpActivity.class);
  }

  /**
   * Used internally by Dagger to inject dependencies.
   */
  @Override public void attach(Linker linker) {
    accountManager = (Binding<AccountManager>) linker.requestBinding("cn.dalrorix.love.account.AccountManager", HelpActivity.class, getClass().getClassLoader());
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", HelpActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", HelpActivity.class, getClass().getClassLoader());
    // The "members/" key asks for BaseActivity's field injector rather than a provider; false
    // means BaseActivity need not declare injected fields, and true marks the request as
    // library-level.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", HelpActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally by Dagger to collect dependencies.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  /**
   * Used internally by Dagger to provide dependencies.
   */
  @Override public HelpActivity get() {
    HelpActivity result = new HelpActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Used internally by Dagger to inject members on {@link cn.dalrorix.love.ui.HelpActivity}.
   */
  @Override public void injectMembers(HelpActivity object) {
    object.accountManager = accountManager.get();
    object.restServiceProvider = restServiceProvider.get();
    object.eventBus = eventBus.get();
    // The superclass injector runs last, after the three subclass fields are set.
    supertype.injectMembers(object);
  }

}
