/*
 * Exercises UserProfileActivity for another user seeded on the test server: what it shows, where
 * its buttons lead, and what a visitor or an early tap gets. show seeds a fresh user with a
 * height, a description and two uploaded pictures. It starts the screen with that user, waits for
 * the height text, and leaves the id in dest for the assertions. Tests that follow buttons read
 * the intents Robolectric records, except for the album, which is actually started and inspected.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.core.UserBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserProfileActivityTest extends WithServer {

    /** Another user with a description, a height and two album pictures. */
    private String dest;
    /**
     * Static so the count carries across tests, since JUnit makes a new instance for each test.
     * Each show appends it to "1390000079", giving 13900000790, then 13900000791 and so on, so
     * users seeded in one run don't share a phone number.
     */
    private static int seeded;

    private Activity open(String phone) throws Exception {
        signIn(phone, "5");
        return show();
    }

    private Activity show() throws Exception {
        dest = server.addUser("1390000079" + seeded++, "x", "6");
        Profiles.users(server).update(dest, Profiles.map("height", "165"));
        Profiles.users(server).updateDesc(dest, "你好");
        Profiles.upload(server, dest, "3");
        Profiles.upload(server, dest, "3");
        Activity profile = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                .putExtra("dest_user", Profiles.user(dest)));
        Screens.waitFor(() -> Screens.texts(profile).contains("165厘米"));
        return profile;
    }

    @Test
    public void showsTheUserAndAPhotoOpensTheAlbumReadOnly() throws Exception {
        Activity profile = open("13900000711");
        assertTrue(Screens.texts(profile).contains("你好"));
        RecyclerView gallery = profile.findViewById(R.id.user_rv_gallery);
        assertEquals(2, gallery.getAdapter().getItemCount());

        // The second picture is index 1, and the album must receive that same index as pic_index.
        Profiles.tap(gallery.getChildAt(1));
        Activity album = Screens.next(profile);
        assertEquals(AlbumActivity.class, album.getClass());
        assertEquals(1, album.getIntent().getIntExtra("pic_index", -1));
        Profiles.settle();
        // Opened from another user's profile, the album must offer no delete action in its toolbar
        // menu.
        assertNull(((Toolbar) album.findViewById(R.id.toolbar)).getMenu().findItem(R.id.album_action_delete));
    }

    @Test
    public void collectIsSaved() throws Exception {
        String me = signIn("13900000712", "5");
        Activity profile = show();
        Profiles.tap(profile.findViewById(R.id.user_collect));
        String done = profile.getString(R.string.message_collect_success);
        Screens.waitFor(() -> ShadowToast.showedToast(done));
        // The collected user must be the first entry of the signed-in user's address book of kind
        // "2".
        assertEquals(Long.parseLong(dest), Profiles.users(server).addressBook(me, "2").getUsers().get(0).getUserId());
    }

    @Test
    public void cognizeMoreShareAndComplaintOpenTheirScreens() throws Exception {
        Activity profile = open("13900000713");
        Profiles.tap(profile.findViewById(R.id.user_cognize));
        // getNextStartedActivity takes the recorded intents in order, so each tap's intent is read
        // right after that tap and the next tap's read does not see it.
        Intent cognize = shadowOf(profile).getNextStartedActivity();
        assertEquals(CognizeActivity.class.getName(), cognize.getComponent().getClassName());
        assertEquals(Long.parseLong(dest), ((UserBase) cognize.getSerializableExtra("dest_user")).getUserId());

        Profiles.tap(profile.findViewById(R.id.user_more));
        Intent more = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(Long.parseLong(dest), more.getLongExtra("dest_user_id", -1));

        Profiles.tap(profile.findViewById(R.id.user_share));
        Intent share = shadowOf(profile).getNextStartedActivity();
        assertEquals(RecommendActivity.class.getName(), share.getComponent().getClassName());
        // The share link is the server endpoint followed by /share/ and the user id.
        assertEquals(server.endpoint() + "/share/" + dest, share.getStringExtra("shareUrl"));

        Profiles.tap(profile.findViewById(R.id.user_complaint));
        Intent complaint = shadowOf(profile).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals(Long.parseLong(dest), complaint.getLongExtra("dest_user_id", -1));
    }

    @Test
    public void shareBeforeTheProfileHasLoadedDoesNothing() throws Exception {
        signIn("13900002214", "5");
        Activity profile;
        synchronized (server) { // a slow network: the server answers the load only after the tap
            // show is not used here because it waits for the load to finish; this user is seeded
            // bare inside the held block.
            profile = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class)
                    .putExtra("dest_user", Profiles.user(server.addUser("13900002215", "x", "6"))));
            Profiles.tap(profile.findViewById(R.id.user_share));
        }
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void aVisitorIsOfferedRegistrationInstead() throws Exception {
        waitForStart();
        // Instead of a phone sign-in, the app is put in visitor mode with gender "5" before show
        // seeds and opens the profile as usual.
        app().getAccountManager().setVisitorGender("5");
        app().getAccountManager().visitorLogin();
        Activity profile = show();
        Profiles.tap(profile.findViewById(R.id.user_collect));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(R.string.confirm_register), shadowOf(dialog).getMessage());
        Profiles.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent register = shadowOf(profile).getNextStartedActivity();
        assertEquals(RegisterPhoneActivity.class.getName(), register.getComponent().getClassName());
        // The dialog's positive button leads to registration instead of collecting, so the collect
        // success toast must never have appeared.
        assertFalse(ShadowToast.showedToast(profile.getString(R.string.message_collect_success)));
    }
}
