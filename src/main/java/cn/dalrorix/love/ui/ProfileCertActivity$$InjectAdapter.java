package cn.dalrorix.love.ui;

import cn.dalrorix.love.rest.RestServiceProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for members of {@link cn.dalrorix.love.ui.ProfileCertActivity}.  Dagger's
 * implementation of field and method injection uses this class to set values into instances.
 * <p/>
 * <p>This class is an implementation detail of Dagger and should otherwise be ignored.
 */
public final class ProfileCertActivity$$InjectAdapter extends Binding<ProfileCertActivity>
        implements Provider<ProfileCertActivity>, MembersInjector<ProfileCertActivity> {
    private Binding<RestServiceProvider> restServiceProvider;
    private Binding<BaseActivity> supertype;

    public ProfileCertActivity$$InjectAdapter() {
        // Arguments are the provider key, the members key, not a singleton, and the injected
        // class.
        super("cn.dalrorix.love.ui.ProfileCertActivity", "members/cn.dalrorix.love.ui.ProfileCertActivity", false, cn.dalrorix.love.ui.ProfileCertActivity.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {
        restServiceProvider = (Binding<RestServiceProvider>) linker.requestBinding("cn.dalrorix.love.rest.RestServiceProvider", ProfileCertActivity.class, getClass().getClassLoader());
        // This key asks for BaseActivity's members binding, so its inherited @Inject fields get
        // filled too.
        supertype = (Binding<BaseActivity>) linker.requestBinding("members/cn.dalrorix.love.ui.BaseActivity", ProfileCertActivity.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally to obtain dependency information, such as for cyclical graphs.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Both bindings are members-only; get() builds through the no-argument constructor, so
        // there are no constructor dependencies.
        injectMembersBindings.add(restServiceProvider);
        injectMembersBindings.add(supertype);
    }

    /**
     * Returns a fully-injected instance of this binding.
     */
    @Override
    public ProfileCertActivity get() {
        ProfileCertActivity result = new ProfileCertActivity();
        injectMembers(result);
        return result;
    }

    /**
     * Injects any {@code @Inject} annotated fields in the given instance,
     * as well as any supertype's fields.
     */
    @Override
    public void injectMembers(ProfileCertActivity object) {
        // This class's field is set first, then the supertype fills its own fields.
        object.restServiceProvider = restServiceProvider.get();
        supertype.injectMembers(object);
    }

}
