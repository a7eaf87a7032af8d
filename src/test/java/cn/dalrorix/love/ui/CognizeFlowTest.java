/*
 * Drives the request-to-meet flow end to end against the test server. A signed-in user opens
 * another user's profile, taps the cognize action, hides one profile item through the choice
 * screen, and sends a message while the flower count reads zero. The send opens BuyOptionActivity
 * for a result. Once the server grants the user and an OK result comes back, the request goes out
 * again with the chosen items. The test then reads the second device's messages and that device's
 * view of the sender's profile to check what reached the other side.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.dalrorix.love.OtherDevice;
import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.core.UserBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CognizeFlowTest extends WithServer {

    @Test
    public void requestWithoutFlowersIsSentAgainAfterPurchaseWithTheChosenItems() throws Exception {
        String me = signIn("13900000111", "5");
        OtherDevice dest = OtherDevice.seed(server, "13900000112", "6");
        // The receiver is built from JSON so that UserProfileActivity gets a dest_user extra
        // carrying the seeded device's id, with a nickname in the 用户<id> form.
        UserBase destUser = new Gson().fromJson("{userId:" + dest.userId + ",nickName:'用户" + dest.userId + "',headSculpture:''}", UserBase.class);
        Activity profile = Screens.start(new Intent(app(), UserProfileActivity.class).putExtra("dest_user", destUser));
        profile.findViewById(R.id.user_cognize).performClick();
        CognizeActivity cognize = (CognizeActivity) Screens.next(profile);
        String noFlowers = cognize.getString(R.string.value_flower, "0");
        // Waits for the formatted zero-flower label, so the send below starts from the state that
        // leads to the purchase screen rather than a direct send.
        Screens.waitFor(() -> Screens.texts(cognize).contains(noFlowers));

        shadowOf(cognize).clickMenuItem(R.id.cagnize_show_info);
        Activity choices = Screens.next(cognize);
        ListView items = choices.findViewById(R.id.choice_lv_items);
        items.performItemClick(items.getChildAt(0), 0, 0); // height: hidden from the other user
        choices.onBackPressed();
        // Robolectric does not pass results between activities on its own, so the choice screen's
        // result code and intent are handed to the cognize screen by hand.
        shadowOf(cognize).receiveResult(choices.getIntent(), shadowOf(choices).getResultCode(), shadowOf(choices).getResultIntent());

        ((EditText) cognize.findViewById(R.id.cognize_et_message)).setText("想认识你");
        cognize.findViewById(R.id.cognize_b_send).performClick();
        // A one-element array lets the polling lambda keep an intent it has already seen.
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> { // the purchase screen, opened for a result
            // Each call takes the next recorded entry off the list, so a null on a later poll must
            // not wipe out an intent that an earlier poll found.
            ShadowActivity.IntentForResult next = shadowOf(cognize).getNextStartedActivityForResult();
            started[0] = next == null ? started[0] : next.intent;
            return started[0] != null && started[0].getComponent().getClassName().equals(BuyOptionActivity.class.getName());
        });
        Intent buy = started[0];

        // The grant is recorded on the server before the OK result is delivered, so the resent
        // request finds the user already granted.
        server.grant(me, 1, false);
        shadowOf(cognize).receiveResult(buy, Activity.RESULT_OK, null);
        String sent = cognize.getString(R.string.message_success_send_cognize_request);
        Screens.waitFor(() -> ShadowToast.showedToast(sent));
        assertTrue(cognize.isFinishing());

        // Reads the first pending message on the receiving device; its attrs carry the action, the
        // sender id and the typed text.
        JsonObject notice = dest.fetch().getAsJsonArray("messages").get(0).getAsJsonObject();
        JsonObject attrs = notice.getAsJsonObject("attrs");
        assertEquals("cognize", attrs.get("action").getAsString());
        assertEquals(me, attrs.get("fromUserId").getAsString());
        assertEquals("想认识你", attrs.get("msg").getAsString());
        JsonObject shown = dest.api("user/info", "destUserId", me).getAsJsonObject("base");
        // Seen from the receiver, the hidden height reads -1 and the weight reads as an empty
        // string.
        assertEquals("-1", shown.get("height").getAsString());
        assertEquals("", shown.get("weight").getAsString());
    }
}
