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
 * A {@code Binding<ComplaintActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructors</li>
 * <li>Injecting the annotated fields</li>
 * <li>Injecting the annotated methods</li>
 * <li>Satisfying the injection requirements for all
 * dependencies</li>
 * </ul>
 */
public final class ComplaintActivity$$InjectAdapter extends Binding<ComplaintActivity> implements Provider<ComplaintActivity>, MembersInjector<ComplaintActivity> {
  private Binding<AccountManager> accountManager;
  private Binding<EventBus> eventBus;
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  /**
   * Provide key and members key for ComplaintActivity. The binding is not a singleton, so each
   * get() yields a new instance.
   */
  public ComplaintActivity$$InjectAdapter() {
    super("cn.dalrorix.love.ui.ComplaintActivity", "members/cn.dalrorix.love.ui.ComplaintActivity", false, ComplaintActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    accountManager = (Binding<AccountManager>) linker.requestBinding("cn.dalrorix.love.account.AccountManager", ComplaintActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ComplaintActivity.class, getClass().getClassLoader());
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", ComplaintActivity.class, getClass().getClassLoader());
    // "members/" asks only for BaseActivity's field injection, since that part is all this class
    // needs from its parent. The last two flags mean the binding need not have injections and is
    // treated as library-level.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", ComplaintActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get a complete list of the statically linked
   * dependencies of this binding.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies are member dependencies. Nothing goes into getBindings because
    // ComplaintActivity has no injected constructor.
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Uses the no-arg constructor, then fills the fields the same way as injectMembers.
   */
  @Override public ComplaintActivity get() {
    ComplaintActivity result = new ComplaintActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Fills this class's own fields first, then BaseActivity's. attach() must have run, or these
   * bindings are null.
   */
  @Override public void injectMembers(ComplaintActivity object) {
    object.accountManager = accountManager.get();
    object.eventBus = eventBus.get();
    object.restServiceProvider = restServiceProvider.get();
    supertype.injectMembers(object);
  }

}
