package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of the {@code AlbumActivity}'s {@code Injectable} dependencies.
 */
public final class AlbumActivity$$InjectAdapter extends Binding<AlbumActivity>
    implements Provider<AlbumActivity>, MembersInjector<AlbumActivity> {
  /**
   * Both bindings stay null until attach runs.
   */
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  public AlbumActivity$$InjectAdapter() {
    // Provide key, members key, not a singleton, and the class that requires the binding.
    super("cn.dalrorix.love.ui.AlbumActivity", "members/cn.dalrorix.love.ui.AlbumActivity", false, AlbumActivity.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", AlbumActivity.class, getClass().getClassLoader());
    // BaseActivity is requested by its members key, so its own @Inject fields are filled as well.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", AlbumActivity.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect dependencies.
   * Objects bound in the module code are collected here
   * for gathering children dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<AlbumActivity>}.
   */
  @Override
  public AlbumActivity get() {
    AlbumActivity result = new AlbumActivity();
    // Built with the no-arg constructor, then filled the same way as an instance the framework
    // created.
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code Injectable} dependency members on the fields and methods
   * of the instance {@code AlbumActivity} member.
   */
  @Override
  public void injectMembers(AlbumActivity object) {
    // This class's field is set first, then the superclass's injected members.
    object.restServiceProvider = restServiceProvider.get();
    supertype.injectMembers(object);
  }
}
