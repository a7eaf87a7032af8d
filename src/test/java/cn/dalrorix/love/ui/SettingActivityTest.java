/*
 * Reaches SettingActivity the way a user does, from the main screen's navigation drawer. It checks
 * that the entries open their screens, that About shows the app name and version, and that logout
 * clears the session. For logout it builds a fresh LoveApp over the same application and launches
 * again, to show that the logged-out state lasts across a restart.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.dalrorix.love.LoveApp;
import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends WithServer {

    private static Activity openFromDrawer() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer fragment's list carries the fragment's id.
        ListView entries = (ListView) main.findViewById(R.id.main_navigation_drawer);
        // Position and id 4 select the settings entry; the click needs no row view to reach the
        // list's listener.
        entries.performItemClick(null, 4, 4);
        return Screens.next(main);
    }

    private static Class<?> click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // Returns only the class of the opened screen, which is all the entry checks compare.
        return Screens.next(activity).getClass();
    }

    @Test
    public void drawerOpensSettingsAndItsEntries() throws Exception {
        signIn("13700000001", "5");
        Activity setting = openFromDrawer();
        assertEquals(SettingActivity.class, setting.getClass());
        assertEquals(ModifyPassWordActivity.class, click(setting, R.id.setting_tv_modify_password));
        assertEquals(IntentSettingActivity.class, click(setting, R.id.setting_tv_intent));
        assertEquals(HelpActivity.class, click(setting, R.id.setting_tv_help));
        assertEquals(AboutActivity.class, click(setting, R.id.setting_tv_about));
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        signIn("13700000002", "6");
        Activity setting = openFromDrawer();
        setting.findViewById(R.id.setting_tv_about).performClick();
        Activity about = Screens.next(setting);
        assertTrue(Screens.texts(about).contains(about.getString(R.string.app_name)));
        assertTrue(Screens.texts(about).contains("版本 1.0"));
    }

    @Test
    public void logoutOpensLoginAndTheNextStartDoesNotLogIn() throws Exception {
        signIn("13700000003", "5");
        Activity setting = openFromDrawer();
        setting.findViewById(R.id.setting_b_logout).performClick();
        // Logout must start LoginActivity with FLAG_ACTIVITY_CLEAR_TASK and finish settings, so
        // the signed-in screens are removed from the task.
        Intent login = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(setting.isFinishing());
        assertFalse(app().getAccountManager().hasLogined());

        // A new LoveApp built over the running application and then created reads the stored
        // state, as a cold start would.
        LoveApp restarted = new LoveApp(app());
        restarted.onCreate();
        Activity splash = Screens.start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.dalrorix.love"));
        Screens.waitFor(() -> splash.findViewById(R.id.splash_ll_choices).isShown());
        assertNull(restarted.getAccountManager().getCurrentAccount());
        // After logout the splash shows its choices and starts nothing on its own, so no saved
        // account logs in.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
