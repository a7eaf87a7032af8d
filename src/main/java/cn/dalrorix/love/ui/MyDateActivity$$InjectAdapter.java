/*
 * Adapts MyDateActivity to Dagger's run-time binding graph. attach() looks up the bindings for the
 * three injected fields and for BaseActivity's members, and getDependencies() reports them for
 * graph checks. get() builds a new activity and then fills it through injectMembers(). attach()
 * must run first, because every binding field stays null until it does.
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
 * A traditional {@code Binding} based on fields and constructors.
 */
public final class MyDateActivity$$InjectAdapter extends Binding<MyDateActivity> implements Provider<MyDateActivity>, MembersInjector<MyDateActivity> {
  /**
   * Each field holds the linked binding that later supplies one injected value, and each is null
   * before attach().
   */
  private Binding<AccountManager> accountManager;
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<EventBus> eventBus;
  /**
   * Binding for BaseActivity's own injected members, so inherited fields get filled as well as
   * this class's own.
   */
  private Binding<BaseActivity> supertype;

  public MyDateActivity$$InjectAdapter() {
    // Registers under a provide key and a "members/" key, and false marks the binding as not a
    // singleton, so each get() builds a new activity.
    super("cn.dalrorix.love.ui.MyDateActivity", "members/cn.dalrorix.love.ui.MyDateActivity", false, MyDateActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    accountManager = (Binding<AccountManager>) linker.requestBinding("cn.dalrorix.love.account.AccountManager", MyDateActivity.class, getClass().getClassLoader());
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", MyDateActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", MyDateActivity.class, getClass().getClassLoader());
    // The "members/" key asks only for BaseActivity's field injection, not for a way to construct
    // BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", MyDateActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four bindings count as member-injection dependencies and none as get() dependencies,
    // because the constructor takes no arguments.
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public MyDateActivity get() {
    MyDateActivity result = new MyDateActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyDateActivity object) {
    object.accountManager = accountManager.get();
    object.restServiceProvider = restServiceProvider.get();
    object.eventBus = eventBus.get();
    // Superclass members are injected after this class's three fields.
    supertype.injectMembers(object);
  }

}
