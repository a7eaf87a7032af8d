/*
 * Supplies CognizeActivity instances for Dagger and fills their injected fields. attach must run
 * first: it asks the Linker for the RestServiceProvider binding, the EventBus binding and the
 * members binding of BaseActivity. getDependencies reports those three as member-injection
 * dependencies. get builds a new activity and passes it to injectMembers, which sets the two
 * fields and then lets the BaseActivity binding fill the inherited ones.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class used by Dagger to inject the fields of CognizeActivity
 */
public final class CognizeActivity$$InjectAdapter extends Binding<CognizeActivity> implements Provider<CognizeActivity>, MembersInjector<CognizeActivity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<EventBus> eventBus;
  private Binding<BaseActivity> supertype;


  public CognizeActivity$$InjectAdapter() {
    // The first key is the provide key and the second is the members key; the false flag marks the
    // binding as not a singleton.
    super("cn.dalrorix.love.ui.CognizeActivity", "members/cn.dalrorix.love.ui.CognizeActivity", false, CognizeActivity.class);
  }


  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", CognizeActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", CognizeActivity.class, getClass().getClassLoader());
    supertype =
      (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", CognizeActivity.class, getClass().getClassLoader(), false, true);
  }


  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }


  @Override
  public CognizeActivity get() {
    CognizeActivity result = new CognizeActivity();
    injectMembers(result);
    return result;
  }


  @Override
  public void injectMembers(CognizeActivity object) {
    // Each binding is assigned in attach, so this relies on attach having run before any
    // injection.
    object.restServiceProvider = restServiceProvider.get();
    object.eventBus = eventBus.get();
    supertype.injectMembers(object);
  }

}
