/*
 * Dagger binding for BuyOptionActivity. attach looks up the RestServiceProvider binding and the
 * BaseActivity members binding, and getDependencies reports both as member dependencies. get
 * builds an activity and fills it through injectMembers. attach must run before get or
 * injectMembers, because until then both binding fields are null.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BuyOptionActivity$$InjectAdapter extends Binding<BuyOptionActivity> implements Provider<BuyOptionActivity>, MembersInjector<BuyOptionActivity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  public BuyOptionActivity$$InjectAdapter() {
    // The arguments are the provide key, the members key, false for no singleton scope, and the
    // class that requires the binding.
    super("cn.dalrorix.love.ui.BuyOptionActivity", "members/cn.dalrorix.love.ui.BuyOptionActivity", false, BuyOptionActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", BuyOptionActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", BuyOptionActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  @Override public BuyOptionActivity get() {
    BuyOptionActivity result = new BuyOptionActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(BuyOptionActivity object) {
    object.restServiceProvider = restServiceProvider.get();
    // Once this class's own field is set, BaseActivity's injected members are filled by its
    // binding.
    supertype.injectMembers(object);
  }

}
