/*
 * Supplies platform services to the graph by reading them from the LoveApp.getInstance()
 * application object rather than from a context passed in, so that instance must exist before any
 * of these bindings is resolved. The input method and clipboard managers are fetched on every
 * request, while the user agent provider is built once per graph and shared.
 */
package cn.dalrorix.love;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.dalrorix.love.core.UserAgentProvider;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Android system services and platform values, taken from the application instance.
 */
@Module(library = true)
public class AndroidModule {

    @Provides
    InputMethodManager provideInputMethodManager() {
        // The cast relies on getSystemService returning the manager type that belongs to the given
        // service key.
        return (InputMethodManager) LoveApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Provides
    ClipboardManager provideClipboardManager() {
        return (ClipboardManager) LoveApp.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Provides
    @Singleton
    UserAgentProvider provideUserAgentProvider() {
        return new UserAgentProvider(LoveApp.getInstance());
    }
}
