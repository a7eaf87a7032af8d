/*
 * Dagger binding that creates MessagePagerFragment and fills its three injected fields. attach
 * looks up one binding per dependency plus the BaseFragment members binding, and getDependencies
 * reports all four to the graph. get and injectMembers then read those bindings, so attach must
 * run first, since all four fields stay null until it does.
 */
package cn.dalrorix.love.ui;

import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.im.ImManager;
import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<MessagePagerFragment>} implementation which satisfies
 * Dagger's infrastructure requirements including: <ul> <li>Injecting the
 * annotated fields <li>Injecting the fields annotated with {@literal
 * @}{@link javax.inject.Inject Inject}. <li>Linking to its superclass binding.
 * </ul>
 */
public final class MessagePagerFragment$$InjectAdapter extends Binding<MessagePagerFragment>
        implements Provider<MessagePagerFragment>, MembersInjector<MessagePagerFragment> {
    /**
     * Set by attach; each one supplies the value copied into the fragment field of the same name.
     */
    private Binding<AccountManager> accountManager;
    private Binding<ImManager> imManager;
    private Binding<RestServiceProvider> restServiceProvider;
    /**
     * Members-only binding for BaseFragment, used to inject the superclass fields after this
     * class's own.
     */
    private Binding<BaseFragment> supertype;

    public MessagePagerFragment$$InjectAdapter() {
        // The first key lets a fragment be provided and the second lets an existing one be
        // injected; false marks the binding as not a singleton.
        super("cn.dalrorix.love.ui.MessagePagerFragment", "members/cn.dalrorix.love.ui.MessagePagerFragment", false, MessagePagerFragment.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        accountManager = (Binding<AccountManager>) linker.requestBinding("cn.dalrorix.love.account.AccountManager", MessagePagerFragment.class, getClass().getClassLoader());
        imManager = (Binding<ImManager>) linker.requestBinding("cn.dalrorix.love.im.ImManager", MessagePagerFragment.class, getClass().getClassLoader());
        restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", MessagePagerFragment.class, getClass().getClassLoader());
        // Requested by the members key so only field injection is involved; the trailing flags let
        // BaseFragment have no injections of its own.
        supertype = (Binding<BaseFragment>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseFragment", MessagePagerFragment.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally get dependencies for injecting Members.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four are listed as members-injection dependencies and none as get dependencies,
        // since the constructor takes no arguments.
        injectMembersBindings.add(accountManager);
        injectMembersBindings.add(imManager);
        injectMembersBindings.add(restServiceProvider);
        injectMembersBindings.add(supertype);
    }

    @Override
    public MessagePagerFragment get() {
        // Builds the fragment with its no-argument constructor, then fills its fields as an
        // existing instance would be.
        MessagePagerFragment result = new MessagePagerFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MessagePagerFragment object) {
        object.accountManager = accountManager.get();
        object.imManager = imManager.get();
        object.restServiceProvider = restServiceProvider.get();
        // Superclass fields are set after this class's three.
        supertype.injectMembers(object);
    }

}
