/*
 * Checks ComplaintActivity against the test server. Each test signs in, adds a target user whose
 * phone is the caller's phone with a trailing 0, and opens the screen with that user's id.
 * Submitting with two reasons checked shows the success toast and finishes the screen. Submitting
 * with nothing checked or typed shows the prompt toast and keeps the screen open.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ComplaintActivityTest extends WithServer {

    private Activity open(String phone) throws Exception {
        signIn(phone, "5");
        String dest = server.addUser(phone + "0", "x", "6");
        // dest_user_id is put as a long, so the server's string id is parsed first; a distinct
        // phone per test keeps the two target users apart.
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), ComplaintActivity.class)
                .putExtra("dest_user_id", Long.parseLong(dest)));
    }

    @Test
    public void theCheckedReasonsAreSubmitted() throws Exception {
        Activity complaint = open("1390000073");
        Profiles.tap(complaint.findViewById(R.id.complaint_cb_cheat));
        Profiles.tap(complaint.findViewById(R.id.complaint_cb_harass));
        Profiles.tap(complaint.findViewById(R.id.complaint_btn_confirm));
        String done = complaint.getString(R.string.setting_complaint_submit_success);
        // The success toast follows a server round trip, so it is polled for rather than asserted
        // right away.
        Screens.waitFor(() -> ShadowToast.showedToast(done));
        assertTrue(complaint.isFinishing());
    }

    @Test
    public void nothingCheckedOrTypedIsPromptedFor() throws Exception {
        Activity complaint = open("1390000074");
        Profiles.tap(complaint.findViewById(R.id.complaint_btn_confirm));
        // This is asserted without waiting, so the prompt must appear during the tap itself.
        assertTrue(ShadowToast.showedToast(complaint.getString(R.string.setting_feedback)));
        assertFalse(complaint.isFinishing());
    }
}
