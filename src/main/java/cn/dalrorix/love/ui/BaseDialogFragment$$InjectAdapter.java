package cn.dalrorix.love.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of the {@code BaseDialogFragment}'s {@code Injectable} dependencies.
 */
public final class BaseDialogFragment$$InjectAdapter extends Binding<BaseDialogFragment>
    implements Provider<BaseDialogFragment>, MembersInjector<BaseDialogFragment> {
  /**
   * Stays null until attach links it.
   */
  private Binding<EventBus> eventBus;

  public BaseDialogFragment$$InjectAdapter() {
    // Provide key, members key, not a singleton, and the class that requires the binding.
    super("cn.dalrorix.love.ui.BaseDialogFragment", "members/cn.dalrorix.love.ui.BaseDialogFragment", false, BaseDialogFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked") public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", BaseDialogFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   * Objects bound in the module code are collected here
   * for gathering children dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members binding is recorded; nothing is collected for construction.
    injectMembersBindings.add(eventBus);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<BaseDialogFragment>}.
   */
  @Override
  public BaseDialogFragment get() {
    // Built with the no-arg constructor, then injected exactly as a framework-created instance.
    BaseDialogFragment result = new BaseDialogFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code Injectable} dependency members on the fields and methods
   * of the instance {@code BaseDialogFragment} member.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void injectMembers(BaseDialogFragment object) {
    // The only injected member; no supertype binding is chained here.
    object.eventBus = eventBus.get();
  }
}
