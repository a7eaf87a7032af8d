/*
 * Supplies UserMoreActivity instances to Dagger's object graph and fills their injected field.
 * attach resolves two bindings through the Linker: RestServiceProvider, and the members binding of
 * BaseActivity. getDependencies reports both as members-injection dependencies. injectMembers sets
 * restServiceProvider, then delegates to the supertype so BaseActivity's own fields are injected
 * as well. attach must run before get or injectMembers, because both binding fields start out
 * null.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UserMoreActivity$$InjectAdapter extends Binding<UserMoreActivity> implements Provider<UserMoreActivity>, MembersInjector<UserMoreActivity> {
	private Binding<RestServiceProvider> restServiceProvider;
	private Binding<BaseActivity> supertype;

	public UserMoreActivity$$InjectAdapter() {
		// The provide key is the class name and the members key adds the members/ prefix; false
		// marks the binding as not a singleton, so each get builds a new activity.
		super("cn.dalrorix.love.ui.UserMoreActivity", "members/cn.dalrorix.love.ui.UserMoreActivity", false, UserMoreActivity.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker) {
		restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", UserMoreActivity.class, getClass().getClassLoader());
		supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", UserMoreActivity.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Adds the direct dependencies to the provided {@code injectMembersBindings} set.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(restServiceProvider);
		injectMembersBindings.add(supertype);
	}

	@Override
	public UserMoreActivity get() {
		UserMoreActivity result = new UserMoreActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(UserMoreActivity object) {
		object.restServiceProvider = restServiceProvider.get();
		supertype.injectMembers(object);
	}

}
