package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ContactActivity>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated constructors</li>
 * <li>Injecting the annotated fields</li>
 * <li>Injecting the annotated methods</li>
 * <li>Satisfying the injection requirements for all
 * dependencies</li>
 * </ul>
 */
public final class ContactActivity$$InjectAdapter extends Binding<ContactActivity> implements Provider<ContactActivity>, MembersInjector<ContactActivity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  public ContactActivity$$InjectAdapter() {
    // Provide key and members key for ContactActivity. The binding is not a singleton, so each
    // get() creates a new activity object.
    super("cn.dalrorix.love.ui.ContactActivity", "members/cn.dalrorix.love.ui.ContactActivity", false, ContactActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", ContactActivity.class, getClass().getClassLoader());
    // Asks only for BaseActivity's member injection. The two flags mean it need not have
    // injections and is treated as library-level.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", ContactActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to get a complete list of the statically linked
   * dependencies of this binding.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both entries are member dependencies. getBindings stays empty because there is no injected
    // constructor.
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  @Override public ContactActivity get() {
    ContactActivity result = new ContactActivity();
    injectMembers(result);
    return result;
  }

  /**
   * Sets restServiceProvider first, then lets BaseActivity's binding fill the inherited fields.
   * attach() must run before this.
   */
  @Override public void injectMembers(ContactActivity object) {
    object.restServiceProvider = restServiceProvider.get();
    supertype.injectMembers(object);
  }

}
