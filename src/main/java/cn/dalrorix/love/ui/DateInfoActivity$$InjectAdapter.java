/*
 * Supplies DateInfoActivity instances for the dependency graph and fills their injected fields.
 * attach resolves bindings for RestServiceProvider, EventBus and the BaseActivity members. get
 * builds an activity with the no-argument constructor and then runs injectMembers, which sets the
 * two fields and hands the same object to the base-class binding. attach has to run before get or
 * injectMembers, since the three binding fields stay null until then.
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
 * A class to inject dependencies into {@code @Inject} annotated fields,
 * specifically for the {@link DateInfoActivity} class.
 */
public final class DateInfoActivity$$InjectAdapter extends Binding<DateInfoActivity>
    implements Provider<DateInfoActivity>, MembersInjector<DateInfoActivity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<EventBus> eventBus;
  private Binding<BaseActivity> supertype;

  public DateInfoActivity$$InjectAdapter() {
    // Registers under both the type key and the members key, with the singleton flag false; get
    // itself builds a new activity on every call.
    super("cn.dalrorix.love.ui.DateInfoActivity", "members/cn.dalrorix.love.ui.DateInfoActivity", false, DateInfoActivity.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", DateInfoActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", DateInfoActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", DateInfoActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set, because the activity is built without constructor
    // arguments.
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DateInfoActivity get() {
    DateInfoActivity result = new DateInfoActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DateInfoActivity object) {
    object.restServiceProvider = restServiceProvider.get();
    object.eventBus = eventBus.get();
    supertype.injectMembers(object);
  }

}
