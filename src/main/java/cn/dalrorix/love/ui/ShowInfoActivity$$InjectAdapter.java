/*
 * Lets Dagger create a ShowInfoActivity or fill the injected fields of an existing one. attach
 * resolves the EventBus binding and the BaseActivity members binding, which get and injectMembers
 * then read, so attach must come first. getDependencies reports both as members-injection
 * dependencies.
 */
package cn.dalrorix.love.ui;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class ShowInfoActivity$$InjectAdapter extends Binding<ShowInfoActivity> implements Provider<ShowInfoActivity>, MembersInjector<ShowInfoActivity> {
  private Binding<EventBus> eventBus;
  private Binding<BaseActivity> supertype;

  public ShowInfoActivity$$InjectAdapter() {
    super("cn.dalrorix.love.ui.ShowInfoActivity", "members/cn.dalrorix.love.ui.ShowInfoActivity", false, ShowInfoActivity.class);
  }

  @Override public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ShowInfoActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", ShowInfoActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override public ShowInfoActivity get() {
    ShowInfoActivity result = new ShowInfoActivity();
    // The activity is built with its no-argument constructor and then injected exactly as an
    // existing instance would be.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ShowInfoActivity object) {
    object.eventBus = eventBus.get();
    supertype.injectMembers(object);
  }

}
