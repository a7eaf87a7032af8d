/*
 * Drives the profile tab of the main screen against the local server. open seeds a signed-in user
 * with a description and album pictures, starts MainActivity and waits until the tab shows that
 * user. Each test then taps views and checks two things: what the server stores, read through
 * mine, and what the tab shows. Screens the tab starts for a result are handled in one of two
 * ways: pick answers the picture chooser directly, while other screens are started for real and
 * their result is handed back through Steps.returnResult.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.rest.ProfileResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfilePagerFragmentTest extends WithServer {

    /**
     * The user id signIn returns; mine reads this user's profile back from the server.
     */
    private String me;
    private Activity main;
    /**
     * The album list holds one tile per picture plus one add tile, and the item counts below
     * include that add tile.
     */
    private RecyclerView gallery;

    /** Signs in with a description and this many album pictures, and opens the profile tab. */
    private void open(String phone, int pictures) throws Exception {
        me = signIn(phone, "5");
        Profiles.users(server).updateDesc(me, "喜欢爬山");
        for (int i = 0; i < pictures; i++) {
            // Pictures are uploaded through the server's API before the activity starts, so the
            // tab's first load already has them.
            Profiles.upload(server, me, "3");
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Profiles.tap(main.findViewById(R.id.main_tv_profile));
        // Waits until the tab has loaded this user's profile, so the gallery is only read after
        // the profile has arrived.
        Screens.waitFor(() -> Screens.texts(main).contains("用户" + me));
        gallery = main.findViewById(R.id.profile_rv_gallery);
    }

    private ProfileResponse mine() {
        return Profiles.users(server).profile(me);
    }

    /** Answers the picker the tab started with a picture from the device. */
    private void pick() {
        // Takes the intent the preceding tap started for a result; if the tap started nothing this
        // is null and the line fails.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers with RESULT_OK and the file Uri of Profiles.PICTURE, the way a gallery app hands
        // back a chosen image.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Profiles.PICTURE)));
    }

    @Test
    public void showsTheOwnProfileWithAlbumAndAddTile() throws Exception {
        open("13900000731", 2);
        assertTrue(Screens.texts(main).contains("喜欢爬山"));
        // Two pictures plus the add tile: 2 + 1 = 3 items.
        assertEquals(3, gallery.getAdapter().getItemCount());
    }

    @Test
    public void aHeadPicturePickedOnTheDeviceIsUploaded() throws Exception {
        open("13900000732", 0);
        Profiles.tap(main.findViewById(R.id.profile_iv_head));
        pick();
        // The head upload is checked on the server by polling until the stored head picture is
        // set. The album staying at 0 shows that a head picture does not become an album picture.
        Screens.waitFor(() -> !mine().getUser().getHeadSculpture().isEmpty());
        assertEquals(0, mine().getAlbum().size());
    }

    @Test
    public void theAddTileUploadsAnAlbumPicture() throws Exception {
        open("13900000733", 1);
        // With one picture, child 0 is that picture and child 1 is the add tile.
        Profiles.tap(gallery.getChildAt(1));
        pick();
        // After the upload the gallery holds 2 pictures plus the add tile, 3 items, and the server
        // stores 2 album pictures.
        Screens.waitFor(() -> gallery.getAdapter().getItemCount() == 3);
        assertEquals(2, mine().getAlbum().size());
    }

    @Test
    public void aPictureOpensTheEditableAlbumWhoseDeleteTrimsTheGallery() throws Exception {
        open("13900000734", 2);
        // Tapping a picture starts the album screen for a result; it is started here for real so
        // that its menu can be used.
        Profiles.tap(gallery.getChildAt(0));
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity album = Screens.start(started);
        Profiles.settle();
        // The album opened from the own profile must offer the delete action before the test
        // selects it.
        assertNotNull(((Toolbar) album.findViewById(R.id.toolbar)).getMenu().findItem(R.id.album_action_delete));
        album.onOptionsItemSelected(new RoboMenuItem(R.id.album_action_delete));
        Screens.waitFor(() -> mine().getAlbum().size() == 1);
        // Waits until the album has set its result, so the returned intent reflects the deletion
        // before the screen is finished.
        Screens.waitFor(() -> shadowOf(album).getResultIntent() != null);
        album.finish(); // what back does
        Steps.returnResult(main, album);
        // One picture left plus the add tile gives 2 items, so the tab updated its gallery from
        // the returned result.
        assertEquals(2, gallery.getAdapter().getItemCount());
    }

    @Test
    public void theDescriptionIsEditedAndSaved() throws Exception {
        open("13900000735", 0);
        // Tapping the description starts the editor for a result; the new text reaches the tab
        // only once Steps.returnResult hands that result back.
        Profiles.tap(main.findViewById(R.id.profile_tv_desc));
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity edit = Screens.start(started);
        ((EditText) edit.findViewById(R.id.editor_et_desc)).setText("喜欢游泳");
        Profiles.tap(edit.findViewById(R.id.btn_complete));
        Steps.returnResult(main, edit);
        // Both the server and the tab must show the new description. Each is polled because the
        // save and the redraw can finish after the editor returns.
        Screens.waitFor(() -> "喜欢游泳".equals(mine().getUser().getDesc()));
        Screens.waitFor(() -> "喜欢游泳".equals(((TextView) main.findViewById(R.id.profile_tv_desc)).getText().toString()));
    }

    @Test
    public void theEntriesOpenDetailTargetAndCertification() throws Exception {
        open("13900000736", 0);
        // Each entry opens its own screen; Screens.next returns the activity the last tap started.
        Profiles.tap(main.findViewById(R.id.profile_detail));
        assertEquals(ProfileDetailActivity.class, Screens.next(main).getClass());
        Profiles.tap(main.findViewById(R.id.profile_target));
        assertEquals(ProfileTargetActivity.class, Screens.next(main).getClass());
        Profiles.tap(main.findViewById(R.id.profile_cert));
        assertEquals(ProfileCertActivity.class, Screens.next(main).getClass());
    }
}
