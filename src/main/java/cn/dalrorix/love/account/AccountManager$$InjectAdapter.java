/*
 * Dagger binding that builds AccountManager with its no-argument constructor and then fills its
 * two injected fields. The linker calls attach first to resolve the RestServiceProvider and
 * ImManager bindings by key, and get and injectMembers then read values from those bindings.
 */
package cn.dalrorix.love.account;

import cn.dalrorix.love.im.ImManager;
import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding representing {@code AccountManager.<init>()} Injections.
 */
public final class AccountManager$$InjectAdapter extends Binding<AccountManager>
        implements Provider<AccountManager>, MembersInjector<AccountManager> {
    private Binding<RestServiceProvider> restServiceProvider;
    private Binding<ImManager> imManager;

    public AccountManager$$InjectAdapter() {
        super("cn.dalrorix.love.account.AccountManager",
                "members/cn.dalrorix.love.account.AccountManager", false, AccountManager.class);
    }

    @Override
    public void attach(Linker linker) {
        // Each lookup uses the fully qualified class name as its key, so moving or renaming a
        // dependency class means changing this string too.
        restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding(
                "cn.dalrorix.love.rest.RestServiceProvider", AccountManager.class, getClass().getClassLoader());
        imManager = (Binding<ImManager>) linker.requestBinding("cn.dalrorix.love.im.ImManager",
                AccountManager.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both go to the members set and none to the get set, since the constructor takes no
        // arguments.
        injectMembersBindings.add(restServiceProvider);
        injectMembersBindings.add(imManager);
    }

    @Override
    public AccountManager get() {
        AccountManager result = new AccountManager();
        injectMembers(result);
        return result;
    }

    /**
     * Requires attach to have run first; before that the binding fields are still null.
     */
    @Override
    public void injectMembers(AccountManager object) {
        object.restServiceProvider = restServiceProvider.get();
        object.imManager = imManager.get();
    }

}
