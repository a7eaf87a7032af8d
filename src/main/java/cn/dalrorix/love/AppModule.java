/*
 * Declares the object graph's providers. Application-wide objects come from LoveApp and from
 * EventBus's default bus. A Retrofit stack turns a Gson instance, an error handler and a request
 * interceptor into a RestAdapter and then a RestServiceProvider. The injects list names the
 * classes that may be members-injected from this graph. complete = false lets provider methods
 * depend on types bound outside the module, such as UserAgentProvider. Methods marked @Singleton
 * produce one shared instance; the others run again on each injection.
 */
package cn.dalrorix.love;

import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.core.UserAgentProvider;
import cn.dalrorix.love.im.ImManager;
import cn.dalrorix.love.rest.RestAdapterRequestInterceptor;
import cn.dalrorix.love.rest.RestErrorHandler;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.AboutActivity;
import cn.dalrorix.love.ui.AlbumActivity;
import cn.dalrorix.love.ui.AreaPickerActivity;
import cn.dalrorix.love.ui.BuyOptionActivity;
import cn.dalrorix.love.ui.ChatActivity;
import cn.dalrorix.love.ui.ChoiceListActivity;
import cn.dalrorix.love.ui.CognizeActivity;
import cn.dalrorix.love.ui.ComplaintActivity;
import cn.dalrorix.love.ui.ContactActivity;
import cn.dalrorix.love.ui.ContactListFragment;
import cn.dalrorix.love.ui.DateAddActivity;
import cn.dalrorix.love.ui.DateInfoActivity;
import cn.dalrorix.love.ui.DatePagerFragment;
import cn.dalrorix.love.ui.DateTopicGridActivity;
import cn.dalrorix.love.ui.DateTopicGridNewActivity;
import cn.dalrorix.love.ui.EditDescActivity;
import cn.dalrorix.love.ui.EditNickNameActivity;
import cn.dalrorix.love.ui.FeedBackActivity;
import cn.dalrorix.love.ui.HelpActivity;
import cn.dalrorix.love.ui.IdValidateActivity;
import cn.dalrorix.love.ui.IntentSettingActivity;
import cn.dalrorix.love.ui.LoginActivity;
import cn.dalrorix.love.ui.MainActivity;
import cn.dalrorix.love.ui.MeetPagerFragment;
import cn.dalrorix.love.ui.MessagePagerFragment;
import cn.dalrorix.love.ui.ModifyPassWordActivity;
import cn.dalrorix.love.ui.MyDateActivity;
import cn.dalrorix.love.ui.NavigationDrawerFragment;
import cn.dalrorix.love.ui.PayOrderActivity;
import cn.dalrorix.love.ui.ProfileCertActivity;
import cn.dalrorix.love.ui.ProfileDetailActivity;
import cn.dalrorix.love.ui.ProfilePagerFragment;
import cn.dalrorix.love.ui.ProfileTargetActivity;
import cn.dalrorix.love.ui.RecommendActivity;
import cn.dalrorix.love.ui.RegisterGenderActivity;
import cn.dalrorix.love.ui.RegisterPasswordActivity;
import cn.dalrorix.love.ui.RegisterPhoneActivity;
import cn.dalrorix.love.ui.RegisterTourGenderActivity;
import cn.dalrorix.love.ui.RegisterVerificationActivity;
import cn.dalrorix.love.ui.ResetPasswordActivity;
import cn.dalrorix.love.ui.ResetPhoneActivity;
import cn.dalrorix.love.ui.ResetVerificationActivity;
import cn.dalrorix.love.ui.SettingActivity;
import cn.dalrorix.love.ui.ShowInfoActivity;
import cn.dalrorix.love.ui.SplashActivity;
import cn.dalrorix.love.ui.UpdateProfile1Activity;
import cn.dalrorix.love.ui.UpdateProfile2Activity;
import cn.dalrorix.love.ui.UpdateProfile3Activity;
import cn.dalrorix.love.ui.UpdateProfile4Activity;
import cn.dalrorix.love.ui.UpdateProfile5Activity;
import cn.dalrorix.love.ui.UserMoreActivity;
import cn.dalrorix.love.ui.UserProfileActivity;
import cn.dalrorix.love.ui.WebViewActivity;
import cn.dalrorix.love.wxapi.WXEntryActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import de.greenrobot.event.EventBus;

import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Dagger module.
 */
@Module(
        complete = false,

        injects = {

                LoveApp.class,

                AccountManager.class,
                ImManager.class,

                SplashActivity.class,
                MainActivity.class,
                NavigationDrawerFragment.class,
                MeetPagerFragment.class,
                MessagePagerFragment.class,
                ChatActivity.class,
                ContactActivity.class,
                ContactListFragment.class,
                DatePagerFragment.class,
                MyDateActivity.class,
                DateAddActivity.class,
                DateInfoActivity.class,
                ProfilePagerFragment.class,
                CognizeActivity.class,
                ShowInfoActivity.class,
                BuyOptionActivity.class,
                PayOrderActivity.class,

                LoginActivity.class,

                RegisterGenderActivity.class,
                RegisterPhoneActivity.class,
                RegisterVerificationActivity.class,
                RegisterPasswordActivity.class,

                UserProfileActivity.class,
                UserMoreActivity.class,
                UpdateProfile1Activity.class,
                UpdateProfile2Activity.class,
                UpdateProfile3Activity.class,
                UpdateProfile4Activity.class,
                UpdateProfile5Activity.class,
                AlbumActivity.class,
                AlbumActivity.PicFragment.class,
                ProfileDetailActivity.class,
                ProfileTargetActivity.class,
                ProfileCertActivity.class,
                EditDescActivity.class,
                EditNickNameActivity.class,
                IdValidateActivity.class,
                ChoiceListActivity.class,
                AreaPickerActivity.class,

                ResetPhoneActivity.class,
                ResetPasswordActivity.class,
                ResetVerificationActivity.class,
                
                AboutActivity.class,
                SettingActivity.class,
                ModifyPassWordActivity.class,
                IntentSettingActivity.class,
                HelpActivity.class,
                FeedBackActivity.class,
                WXEntryActivity.class,
                RecommendActivity.class,
                DateTopicGridActivity.class,
                DateTopicGridNewActivity.class,
                ComplaintActivity.class,
                WebViewActivity.class,
                RegisterTourGenderActivity.class,
        }
)
public class AppModule {

    // The application object is obtained through LoveApp's static accessor rather than
    // constructed; @Singleton keeps the first value returned for the graph's lifetime.
    @Provides
    @Singleton
    LoveApp provideLoveApp() {
        return LoveApp.getInstance();
    }

    @Provides
    @Singleton
    AccountManager provideAccountManager() {
        // Returns the manager LoveApp already owns, so injection points receive the object LoveApp
        // held when this binding was first requested.
        return LoveApp.getInstance().getAccountManager();
    }

    @Provides
    @Singleton
    ImManager provideImManager() {
        // Same pattern as the account manager: taken from LoveApp and kept as a singleton.
        return LoveApp.getInstance().getImManager();
    }

    @Provides
    @Singleton
    EventBus provideEventBus() {
        // greenrobot's default bus is process-wide, so subscribers registered through the injected
        // bus and through EventBus.getDefault() see the same events.
        return EventBus.getDefault();
    }

    @Provides
    @Singleton
    RestServiceProvider provideRestServiceProvider(RestAdapter restAdapter) {
        // Singleton wrapping one RestAdapter; since RestAdapter is unscoped, this is where a
        // single adapter is fixed for the graph.
        return new RestServiceProvider(restAdapter);
    }

    @Provides
    Gson provideGson() {
        // Unscoped, so each injection gets a new Gson. The date format writes java.util.Date
        // values as a four-digit year, a month and a day joined by hyphens, dropping the time of
        // day, and reads that same shape back.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();
    }

    @Provides
    RestErrorHandler provideRestErrorHandler(EventBus eventBus) {
        // Unscoped: each RestAdapter built gets its own handler, and all of them share the
        // singleton EventBus.
        return new RestErrorHandler(eventBus);
    }

    @Provides
    RestAdapterRequestInterceptor provideRestAdapterRequestInterceptor(UserAgentProvider userAgentProvider) {
        // UserAgentProvider is not provided by this module; it must come from elsewhere in the
        // graph, which complete = false allows.
        return new RestAdapterRequestInterceptor(userAgentProvider);
    }

    @Provides
    RestAdapter provideRestAdapter(
            RestErrorHandler restErrorHandler,
            RestAdapterRequestInterceptor restRequestInterceptor,
            Gson gson) {

        // The endpoint is read from the love.endpoint system property when the adapter is built,
        // falling back to the fixed default when the property is unset. Because
        // RestServiceProvider is a singleton, changing the property after its first creation does
        // not affect it. The converter wraps the injected Gson, so the date format above applies
        // to request and response bodies.
        return new RestAdapter.Builder()
                .setEndpoint(System.getProperty("love.endpoint", "https://api.example"))
                .setErrorHandler(restErrorHandler)
                .setRequestInterceptor(restRequestInterceptor)
                // Request and response bodies carry credentials, so they are not logged
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setConverter(new GsonConverter(gson))
                .build();
    }
}
