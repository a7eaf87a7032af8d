/*
 * Supplies Dagger with a binding that can both create a ResetVerificationActivity and fill the
 * injected fields of an existing one. attach must run before get or injectMembers, because it
 * looks up the RestServiceProvider binding and the BaseActivity members binding that those methods
 * read. getDependencies reports both to the linker as members-injection dependencies.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ResetVerificationActivity$$InjectAdapter extends Binding<ResetVerificationActivity> implements Provider<ResetVerificationActivity>, MembersInjector<ResetVerificationActivity> {
  private Binding<RestServiceProvider> restServiceProvider;
  private Binding<BaseActivity> supertype;

  public ResetVerificationActivity$$InjectAdapter() {
    // The provide key and the members key differ only by the members/ prefix; false asks Dagger
    // not to keep one shared instance.
    super("cn.dalrorix.love.ui.ResetVerificationActivity", "members/cn.dalrorix.love.ui.ResetVerificationActivity", false, ResetVerificationActivity.class);
  }

  @Override public void attach(Linker linker) {
    restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", ResetVerificationActivity.class, getClass().getClassLoader());
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", ResetVerificationActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(restServiceProvider);
    injectMembersBindings.add(supertype);
  }

  @Override public ResetVerificationActivity get() {
    ResetVerificationActivity result = new ResetVerificationActivity();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(ResetVerificationActivity object) {
    object.restServiceProvider = restServiceProvider.get();
    // Fields declared by BaseActivity are filled after this class's own field, through the
    // supertype's members binding.
    supertype.injectMembers(object);
  }

}
