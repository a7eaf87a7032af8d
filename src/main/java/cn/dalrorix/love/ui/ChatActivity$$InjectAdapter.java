/*
 * Creates and fills in ChatActivity objects for Dagger. attach looks up one binding for each
 * injected field, plus one for the members of BaseActivity. getDependencies reports all of these
 * bindings to the graph. injectMembers copies each binding's value into the matching field, then
 * hands the object to the BaseActivity binding. get builds a new activity with the no-argument
 * constructor and injects it, so attach must run before get or injectMembers.
 */
package cn.dalrorix.love.ui;

import android.content.ClipboardManager;
import android.view.inputmethod.InputMethodManager;

import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

public final class ChatActivity$$InjectAdapter extends Binding<ChatActivity>
    implements Provider<ChatActivity>, MembersInjector<ChatActivity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<EventBus> eventBus;
  private Binding<InputMethodManager> inputMethodManager;
  private Binding<ClipboardManager> clipboardManager;
  private Binding<AccountManager> accountManager;
  private Binding<BaseActivity> supertype;

  public ChatActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each get call makes a new
    // ChatActivity. The second key lets members-only requests find this adapter.
    super("cn.dalrorix.love.ui.ChatActivity", "members/cn.dalrorix.love.ui.ChatActivity", false, ChatActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", ChatActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", ChatActivity.class, getClass().getClassLoader());
    inputMethodManager = (Binding<InputMethodManager>) linker.requestBinding("android.view.inputmethod.InputMethodManager", ChatActivity.class, getClass().getClassLoader());
    clipboardManager = (Binding<ClipboardManager>) linker.requestBinding("android.content.ClipboardManager", ChatActivity.class, getClass().getClassLoader());
    accountManager = (Binding<AccountManager>) linker.requestBinding("cn.dalrorix.love.account.AccountManager", ChatActivity.class, getClass().getClassLoader());
    // BaseActivity is requested by its members-only key because only its fields are injected into
    // an existing object; no BaseActivity is ever constructed.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", ChatActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members set and none into getBindings, since construction uses
    // the plain constructor and takes no injected arguments.
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(inputMethodManager);
    injectMembersBindings.add(clipboardManager);
    injectMembersBindings.add(accountManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ChatActivity get() {
    ChatActivity result = new ChatActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ChatActivity object) {
    object.restServiceProvider = restServiceProvider.get();
    object.eventBus = eventBus.get();
    object.inputMethodManager = inputMethodManager.get();
    object.clipboardManager = clipboardManager.get();
    object.accountManager = accountManager.get();
    // The subclass fields are set first and the superclass members last. Each binding's get
    // decides whether it creates a value or shares one.
    supertype.injectMembers(object);
  }
}
