package cn.dalrorix.love.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows long toasts on the UI thread; a null activity (a detached fragment) shows nothing.
 */
public final class Toaster {

    private Toaster() {
    }

    public static void showLong(Activity activity, int resId) {
        if (activity != null) {
            showLong(activity, activity.getString(resId));
        }
    }

    public static void showLong(final Activity activity, final String message) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
