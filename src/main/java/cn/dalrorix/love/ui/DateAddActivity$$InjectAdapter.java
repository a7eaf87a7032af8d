/*
 * Dagger 1 binding for DateAddActivity. attach asks the linker for the RestServiceProvider binding
 * and for BaseActivity's members binding. get builds a new activity and runs injectMembers, which
 * sets restServiceProvider and then lets the superclass binding fill the inherited fields. attach
 * must run before get or injectMembers, since both read the bindings it stores.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DateAddActivity$$InjectAdapter extends Binding<DateAddActivity> implements Provider<DateAddActivity>, MembersInjector<DateAddActivity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  public DateAddActivity$$InjectAdapter() {
    super("cn.dalrorix.love.ui.DateAddActivity", "members/cn.dalrorix.love.ui.DateAddActivity", false, DateAddActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    // Keys are fully qualified names. The members/ prefix on the supertype key asks for field
    // injection of BaseActivity, not for a way to construct one.
    restServiceProvider = (Binding<RestServiceProvider>)linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", DateAddActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>)linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", DateAddActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DateAddActivity get() {
    DateAddActivity result = new DateAddActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DateAddActivity object) {
    object.restServiceProvider = restServiceProvider.get();
    supertype.injectMembers(object);
  }

}
