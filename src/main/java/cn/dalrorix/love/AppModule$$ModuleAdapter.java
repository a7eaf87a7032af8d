/*
 * Registers AppModule's provider methods with Dagger 1's object graph through nested binding
 * classes, one per provided type, each keyed by the type's fully qualified name. getBindings gives
 * every binding the one module instance. The linker then calls attach on bindings that have
 * dependencies, which look up other bindings by key, and getDependencies reports those same
 * bindings so the graph can be validated. Only after linking does get() run, reading each
 * dependency's value and passing it to the matching AppModule method. The REST chain is the
 * deepest: RestServiceProvider needs RestAdapter, which needs the error handler, the interceptor
 * and Gson, and those need EventBus and UserAgentProvider.
 */
package cn.dalrorix.love;

import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.core.UserAgentProvider;
import cn.dalrorix.love.im.ImManager;
import cn.dalrorix.love.rest.RestAdapterRequestInterceptor;
import cn.dalrorix.love.rest.RestErrorHandler;
import cn.dalrorix.love.rest.RestServiceProvider;

import com.google.gson.Gson;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import de.greenrobot.event.EventBus;

import java.util.Set;

import javax.inject.Provider;

import retrofit.RestAdapter;

/**
 * Module adapter that contributes the bindings of {@link AppModule}.
 */
public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  private static final String[] INJECTS = { "members/cn.dalrorix.love.LoveApp", "members/cn.dalrorix.love.account.AccountManager", "members/cn.dalrorix.love.im.ImManager", "members/cn.dalrorix.love.ui.SplashActivity", "members/cn.dalrorix.love.ui.MainActivity", "members/cn.dalrorix.love.ui.NavigationDrawerFragment", "members/cn.dalrorix.love.ui.MeetPagerFragment", "members/cn.dalrorix.love.ui.MessagePagerFragment", "members/cn.dalrorix.love.ui.ChatActivity", "members/cn.dalrorix.love.ui.ContactActivity", "members/cn.dalrorix.love.ui.ContactListFragment", "members/cn.dalrorix.love.ui.DatePagerFragment", "members/cn.dalrorix.love.ui.MyDateActivity", "members/cn.dalrorix.love.ui.DateAddActivity", "members/cn.dalrorix.love.ui.DateInfoActivity", "members/cn.dalrorix.love.ui.ProfilePagerFragment", "members/cn.dalrorix.love.ui.CognizeActivity", "members/cn.dalrorix.love.ui.ShowInfoActivity", "members/cn.dalrorix.love.ui.BuyOptionActivity", "members/cn.dalrorix.love.ui.PayOrderActivity", "members/cn.dalrorix.love.ui.LoginActivity", "members/cn.dalrorix.love.ui.RegisterGenderActivity", "members/cn.dalrorix.love.ui.RegisterPhoneActivity", "members/cn.dalrorix.love.ui.RegisterVerificationActivity", "members/cn.dalrorix.love.ui.RegisterPasswordActivity", "members/cn.dalrorix.love.ui.UserProfileActivity", "members/cn.dalrorix.love.ui.UserMoreActivity", "members/cn.dalrorix.love.ui.UpdateProfile1Activity", "members/cn.dalrorix.love.ui.UpdateProfile2Activity", "members/cn.dalrorix.love.ui.UpdateProfile3Activity", "members/cn.dalrorix.love.ui.UpdateProfile4Activity", "members/cn.dalrorix.love.ui.UpdateProfile5Activity", "members/cn.dalrorix.love.ui.AlbumActivity", "members/cn.dalrorix.love.ui.AlbumActivity$PicFragment", "members/cn.dalrorix.love.ui.ProfileDetailActivity", "members/cn.dalrorix.love.ui.ProfileTargetActivity", "members/cn.dalrorix.love.ui.ProfileCertActivity", "members/cn.dalrorix.love.ui.EditDescActivity", "members/cn.dalrorix.love.ui.EditNickNameActivity", "members/cn.dalrorix.love.ui.IdValidateActivity", "members/cn.dalrorix.love.ui.ChoiceListActivity", "members/cn.dalrorix.love.ui.AreaPickerActivity", "members/cn.dalrorix.love.ui.ResetPhoneActivity", "members/cn.dalrorix.love.ui.ResetPasswordActivity", "members/cn.dalrorix.love.ui.ResetVerificationActivity", "members/cn.dalrorix.love.ui.AboutActivity", "members/cn.dalrorix.love.ui.SettingActivity", "members/cn.dalrorix.love.ui.ModifyPassWordActivity", "members/cn.dalrorix.love.ui.IntentSettingActivity", "members/cn.dalrorix.love.ui.HelpActivity", "members/cn.dalrorix.love.ui.FeedBackActivity", "members/cn.dalrorix.love.wxapi.WXEntryActivity", "members/cn.dalrorix.love.ui.RecommendActivity", "members/cn.dalrorix.love.ui.DateTopicGridActivity", "members/cn.dalrorix.love.ui.DateTopicGridNewActivity", "members/cn.dalrorix.love.ui.ComplaintActivity", "members/cn.dalrorix.love.ui.WebViewActivity", "members/cn.dalrorix.love.ui.RegisterTourGenderActivity", };
  /**
   * Empty: the module asks for no static-field injection, and the empty array that follows means
   * it pulls in no other modules.
   */
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public AppModule$$ModuleAdapter() {
    // The flags say the module does not override other bindings and is not complete. Being
    // incomplete lets the graph accept dependencies this module does not bind itself, such as
    // UserAgentProvider, which is requested below but provided nowhere in this module; the final
    // false is the library flag.
    super(cn.dalrorix.love.AppModule.class, INJECTS, STATIC_INJECTIONS, false /*overrides*/, INCLUDES, false /*complete*/, false /*library*/);
  }

  /**
   * Used when Dagger is given the module class rather than an instance; AppModule has a
   * no-argument constructor and holds no state, so a fresh one is enough.
   */
  @Override public AppModule newModule() {
    return new AppModule();
  }

  /**
   * Every binding receives the same module instance, so all provider calls go to that one
   * AppModule object. Keys carry no qualifier, so they match injection points that ask for these
   * exact types without annotations.
   */
  @Override public void getBindings(BindingsGroup map, AppModule module) {
    map.contributeProvidesBinding("cn.dalrorix.love.LoveApp", new ProvideLoveAppProvidesAdapter(module));
    map.contributeProvidesBinding("cn.dalrorix.love.account.AccountManager", new ProvideAccountManagerProvidesAdapter(module));
    map.contributeProvidesBinding("cn.dalrorix.love.im.ImManager", new ProvideImManagerProvidesAdapter(module));
    map.contributeProvidesBinding("de.greenrobot.event.EventBus", new ProvideEventBusProvidesAdapter(module));
    map.contributeProvidesBinding("cn.dalrorix.love.rest.RestServiceProvider", new ProvideRestServiceProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("cn.dalrorix.love.rest.RestErrorHandler", new ProvideRestErrorHandlerProvidesAdapter(module));
    map.contributeProvidesBinding("cn.dalrorix.love.rest.RestAdapterRequestInterceptor", new ProvideRestAdapterRequestInterceptorProvidesAdapter(module));
    map.contributeProvidesBinding("retrofit.RestAdapter", new ProvideRestAdapterProvidesAdapter(module));
  }

  /**
   * A {@code Binding<RestAdapter>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AppModule#provideRestAdapter}.
   */
  public static final class ProvideRestAdapterProvidesAdapter extends ProvidesBinding<RestAdapter>
      implements Provider<RestAdapter> {
    private final AppModule module;
    /**
     * The dependency bindings stay null until attach runs; get() dereferences them, so the linker
     * must attach this binding before anything is provided through it.
     */
    private Binding<RestErrorHandler> restErrorHandler;
    private Binding<RestAdapterRequestInterceptor> restRequestInterceptor;
    private Binding<Gson> gson;

    public ProvideRestAdapterProvidesAdapter(AppModule module) {
      // The second argument is the singleton flag. It is false here, matching the missing
      // @Singleton on provideRestAdapter, so each get() builds a fresh RestAdapter. The last two
      // arguments name the module and method that this binding describes.
      super("retrofit.RestAdapter", false, "cn.dalrorix.love.AppModule", "provideRestAdapter");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked") // No generic types available.
    @Override public void attach(Linker linker) {
      // Each dependency is looked up by its type-name key, with AppModule.class passed as the
      // requester and this adapter's class loader used to load whatever the key needs. The
      // unchecked casts are required because the linker returns untyped bindings.
      restErrorHandler = (Binding<RestErrorHandler>) linker.requestBinding("cn.dalrorix.love.rest.RestErrorHandler", AppModule.class, getClass().getClassLoader());
      restRequestInterceptor = (Binding<RestAdapterRequestInterceptor>) linker.requestBinding("cn.dalrorix.love.rest.RestAdapterRequestInterceptor", AppModule.class, getClass().getClassLoader());
      gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", AppModule.class, getClass().getClassLoader());
    }

    /**
     * Reports the three bindings that attach obtained so the graph can check the chain and detect
     * cycles. All of them go into the provision set and none into members injection, because they
     * are only passed as method arguments.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restErrorHandler);
      getBindings.add(restRequestInterceptor);
      getBindings.add(gson);
    }

    @Override public RestAdapter get() {
      // Resolves each dependency at call time. The error handler, interceptor and Gson bindings
      // are not singletons either, so every call also builds new instances of those three before
      // passing them to provideRestAdapter in parameter order.
      return module.provideRestAdapter(restErrorHandler.get(), restRequestInterceptor.get(), gson.get());
    }
  }

  /**
   * A {@code Binding<RestAdapterRequestInterceptor>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AppModule#provideRestAdapterRequestInterceptor}.
   */
  public static final class ProvideRestAdapterRequestInterceptorProvidesAdapter extends ProvidesBinding<RestAdapterRequestInterceptor>
      implements Provider<RestAdapterRequestInterceptor> {
    private final AppModule module;
    private Binding<UserAgentProvider> userAgentProvider;

    public ProvideRestAdapterRequestInterceptorProvidesAdapter(AppModule module) {
      super("cn.dalrorix.love.rest.RestAdapterRequestInterceptor", false, "cn.dalrorix.love.AppModule", "provideRestAdapterRequestInterceptor");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked") // No generic types available.
    @Override public void attach(Linker linker) {
      // UserAgentProvider has no binding in this module, so it must be resolvable elsewhere in the
      // graph, which the module's incomplete flag allows.
      userAgentProvider = (Binding<UserAgentProvider>) linker.requestBinding("cn.dalrorix.love.core.UserAgentProvider", AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(userAgentProvider);
    }

    @Override public RestAdapterRequestInterceptor get() {
      // A new interceptor is made on every call, wrapping whatever the UserAgentProvider binding
      // returns.
      return module.provideRestAdapterRequestInterceptor(userAgentProvider.get());
    }
  }

  /**
   * A {@code Binding<RestErrorHandler>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AppModule#provideRestErrorHandler}.
   */
  public static final class ProvideRestErrorHandlerProvidesAdapter extends ProvidesBinding<RestErrorHandler>
      implements Provider<RestErrorHandler> {
    private final AppModule module;
    private Binding<EventBus> eventBus;

    public ProvideRestErrorHandlerProvidesAdapter(AppModule module) {
      super("cn.dalrorix.love.rest.RestErrorHandler", false, "cn.dalrorix.love.AppModule", "provideRestErrorHandler");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked") // No generic types available.
    @Override public void attach(Linker linker) {
      // EventBus is a singleton binding, so every RestErrorHandler built here receives the same
      // bus even though the handlers themselves are new each time.
      eventBus = (Binding<EventBus>) linker.requestBinding("de.greenrobot.event.EventBus", AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(eventBus);
    }

    @Override public RestErrorHandler get() {
      return module.provideRestErrorHandler(eventBus.get());
    }
  }

  /**
   * A {@code Binding<Gson>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AppModule#provideGson}.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    private final AppModule module;

    public ProvideGsonProvidesAdapter(AppModule module) {
      // Gson has no dependencies, so this adapter skips attach and getDependencies. With the
      // singleton flag false, every injection of Gson runs provideGson again and gets a separate
      // instance.
      super("com.google.gson.Gson", false, "cn.dalrorix.love.AppModule", "provideGson");
      this.module = module;
      setLibrary(false);
    }

    @Override public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * A {@code Binding<RestServiceProvider>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AppModule#provideRestServiceProvider}.
   */
  public static final class ProvideRestServiceProviderProvidesAdapter extends ProvidesBinding<RestServiceProvider>
      implements Provider<RestServiceProvider> {
    private final AppModule module;
    private Binding<RestAdapter> restAdapter;

    public ProvideRestServiceProviderProvidesAdapter(AppModule module) {
      // The singleton flag is true, matching @Singleton on the module method. Dagger keeps the
      // first RestServiceProvider, so the RestAdapter chain behind it is built once for it even
      // though RestAdapter itself is unscoped.
      super("cn.dalrorix.love.rest.RestServiceProvider", true, "cn.dalrorix.love.AppModule", "provideRestServiceProvider");
      this.module = module;
      setLibrary(false);
    }

    @SuppressWarnings("unchecked") // No generic types available.
    @Override public void attach(Linker linker) {
      restAdapter = (Binding<RestAdapter>) linker.requestBinding("retrofit.RestAdapter", AppModule.class, getClass().getClassLoader());
    }

    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(restAdapter);
    }

    @Override public RestServiceProvider get() {
      // For a singleton binding Dagger calls this once and returns the cached instance on later
      // requests.
      return module.provideRestServiceProvider(restAdapter.get());
    }
  }

  /**
   * A {@code Binding<EventBus>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AppModule#provideEventBus}.
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus>
      implements Provider<EventBus> {
    private final AppModule module;

    public ProvideEventBusProvidesAdapter(AppModule module) {
      // Singleton, and provideEventBus returns greenrobot's process-wide default bus, so injected
      // buses and direct EventBus.getDefault() callers share one instance.
      super("de.greenrobot.event.EventBus", true, "cn.dalrorix.love.AppModule", "provideEventBus");
      this.module = module;
      setLibrary(false);
    }

    @Override public EventBus get() {
      return module.provideEventBus();
    }
  }

  /**
   * A {@code Binding<ImManager>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AppModule#provideImManager}.
   */
  public static final class ProvideImManagerProvidesAdapter extends ProvidesBinding<ImManager>
      implements Provider<ImManager> {
    private final AppModule module;

    public ProvideImManagerProvidesAdapter(AppModule module) {
      super("cn.dalrorix.love.im.ImManager", true, "cn.dalrorix.love.AppModule", "provideImManager");
      this.module = module;
      setLibrary(false);
    }

    @Override public ImManager get() {
      // Delegates to the module, which fetches the manager from the LoveApp instance; the
      // singleton flag set in the constructor keeps that first result.
      return module.provideImManager();
    }
  }

  /**
   * A {@code Binding<AccountManager>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AppModule#provideAccountManager}.
   */
  public static final class ProvideAccountManagerProvidesAdapter extends ProvidesBinding<AccountManager>
      implements Provider<AccountManager> {
    private final AppModule module;

    public ProvideAccountManagerProvidesAdapter(AppModule module) {
      // Like the ImManager binding, this is a singleton whose value comes from LoveApp, so the
      // graph holds the manager that the application object owns at the time of the first request.
      super("cn.dalrorix.love.account.AccountManager", true, "cn.dalrorix.love.AppModule", "provideAccountManager");
      this.module = module;
      setLibrary(false);
    }

    @Override public AccountManager get() {
      return module.provideAccountManager();
    }
  }

  /**
   * A {@code Binding<LoveApp>} which implements
   * {@link javax.inject.Provider#get()} by invoking
   * {@link cn.dalrorix.love.AppModule#provideLoveApp}.
   */
  public static final class ProvideLoveAppProvidesAdapter extends ProvidesBinding<LoveApp>
      implements Provider<LoveApp> {
    private final AppModule module;

    public ProvideLoveAppProvidesAdapter(AppModule module) {
      // Singleton over LoveApp.getInstance(): the first value returned is the one every later
      // injection of LoveApp receives.
      super("cn.dalrorix.love.LoveApp", true, "cn.dalrorix.love.AppModule", "provideLoveApp");
      this.module = module;
      setLibrary(false);
    }

    @Override public LoveApp get() {
      return module.provideLoveApp();
    }
  }
}
