/*
 * Robolectric tests for the notice settings screen, run signed in against the WithServer test
 * server. One test unticks five check boxes in turn, then opens the screen again to check that
 * each stays unticked, and that the IM manager no longer notices by sound. The other test logs out
 * first, so a click on the system switch is refused: the box goes back to ticked, both on the same
 * screen and on a new one.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IntentSettingActivityTest extends WithServer {

    /**
     * Each call builds, creates, starts and resumes a new activity, so a second call reads the
     * saved state rather than the first screen's views.
     */
    private static Activity open() {
        return Robolectric.buildActivity(IntentSettingActivity.class).setup().get();
    }

    private static CheckBox box(Activity activity, int id) {
        return (CheckBox) activity.findViewById(id);
    }

    @Test
    public void switchesKeepTheirStateWhenOpenedAgain() throws Exception {
        signIn("13500000001", "6");
        Activity first = open();
        int[] ids = {R.id.intent_cb_sound_and_vibrate, R.id.intent_cb_sound, R.id.intent_cb_vibrate,
                R.id.intent_cb_speaker, R.id.intent_cb_system};
        for (int id : ids) {
            assertTrue(box(first, id).isChecked());
            box(first, id).performClick();
            // Each box is enabled again before the next click, so each change has finished before
            // the next one starts.
            Screens.waitFor(() -> box(first, id).isEnabled());
        }
        Activity again = open();
        for (int id : ids) {
            assertFalse(box(again, id).isChecked());
        }
        assertFalse(app().getImManager().isNoticeBySound());
    }

    @Test
    public void refusedSystemSwitchGoesBack() throws Exception {
        signIn("13500000002", "5");
        app().getAccountManager().logout();
        Activity first = open();
        box(first, R.id.intent_cb_system).performClick();
        Screens.waitFor(() -> box(first, R.id.intent_cb_system).isEnabled());
        // After the refused change the box reads ticked again, on the same screen before any
        // reopening.
        assertTrue(box(first, R.id.intent_cb_system).isChecked());
        assertTrue(box(open(), R.id.intent_cb_system).isChecked());
    }
}
