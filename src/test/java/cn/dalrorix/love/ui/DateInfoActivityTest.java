/*
 * Checks DateInfoActivity for a date created by another user. The test covers the address,
 * creator, topic and payment labels, a shown join button with a hidden cancel button, and a joiner
 * list whose avatars open profiles. join adds each joiner through REST by creating the user,
 * optionally uploading a small PNG as an avatar, joining, and being agreed by the creator. A final
 * block runs while synchronized on the server. There it checks that an early tap on the creator's
 * head starts nothing, that join sets result 400, and that cancel on an own date sets result 410,
 * each carrying the date id.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.core.UserBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DateInfoActivityTest extends WithServer {

    /** A user, with an avatar or without, who joined the date and was agreed. */
    private static void join(String creator, long dateId, String phone, boolean avatar) throws Exception {
        final String joiner = server.addUser(phone, "secret", "5");
        server.grant(joiner, 1, false);
        final File png = File.createTempFile("head", ".png");
        FileOutputStream out = new FileOutputStream(png);
        // A 4x4 ARGB bitmap compressed to PNG gives a real image file to upload; the file is
        // written even when no avatar is uploaded.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        if (avatar) {
            Steps.as(joiner, () -> Steps.rest().uploadPic("1", png));
        }
        Steps.as(joiner, () -> Steps.rest().joinDate(dateId, "带上我"));
        // The creator's agreement comes after the join, which is what puts the user in the date's
        // joiner list checked below.
        Steps.as(creator, () -> Steps.rest().agreeDate(dateId, joiner));
    }

    @Test
    public void showsTheDateItsCreatorAndJoinersWhoseAvatarsOpenTheirProfiles() throws Exception {
        signIn("13600000001", "5");
        String creator = server.addUser("13600000002", "secret", "6");
        Steps.createDate(creator, "4", "咖啡馆");
        // Only one date exists, so the first entry of page 1 is the one just created.
        long dateId = Steps.rest().dateList(1).getDates().get(0).getDateId();
        join(creator, dateId, "13600000003", true);
        join(creator, dateId, "13600000004", true);
        // The assertions below expect adapter position 1 to be the second joiner, creator id + 2,
        // and position 2 to be this avatar-less user.
        join(creator, dateId, "13600000035", false);

        Activity info = Screens.start(new Intent(app(), DateInfoActivity.class).putExtra("date_id", dateId));
        Screens.waitFor(() -> Screens.texts(info).contains("咖啡馆"));
        assertTrue(Screens.texts(info).containsAll(Arrays.asList("用户" + creator, "喝咖啡 ", "AA制")));
        assertTrue(info.findViewById(R.id.date_info_b_join).isShown());
        assertFalse(info.findViewById(R.id.date_info_b_cancel).isShown());

        RecyclerView joiners = (RecyclerView) info.findViewById(R.id.date_info_rv_join_users);
        assertEquals(3, joiners.getAdapter().getItemCount());
        // A holder is created and bound by hand rather than taken from the laid-out list, so any
        // position can be bound and its avatar clicked directly.
        RecyclerView.ViewHolder holder = joiners.getAdapter().createViewHolder(joiners, 0);
        joiners.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.findViewById(R.id.gallery_iv_pic).performClick();
        Intent profile = shadowOf(info).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("用户" + (Long.parseLong(creator) + 2),
                ((UserBase) profile.getSerializableExtra("dest_user")).getNickName());
        // The same holder bound to the joiner without an avatar opens no one's profile.
        joiners.getAdapter().bindViewHolder(holder, 2);
        holder.itemView.findViewById(R.id.gallery_iv_pic).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());

        info.findViewById(R.id.date_info_iv_head).performClick();
        // Lets ButterKnife take clicks again (it re-enables them in a posted task).
        shadowOf(Looper.getMainLooper()).idle();
        // The head tap opens the profile of the date's creator, identified by user id.
        UserBase creatorUser = (UserBase) shadowOf(info).getNextStartedActivity().getSerializableExtra("dest_user");
        assertEquals(Long.parseLong(creator), creatorUser.getUserId());

        // Taps before the date has loaded, while the server holds its answer back.
        synchronized (server) {
            Activity early = Screens.start(new Intent(app(), DateInfoActivity.class).putExtra("date_id", dateId));
            early.findViewById(R.id.date_info_iv_head).performClick();
            assertNull(shadowOf(early).getNextStartedActivity());
            shadowOf(Looper.getMainLooper()).idle();
            early.findViewById(R.id.date_info_b_join).performClick();
            // The join result carries the date_id from the starting intent, so it is available
            // even though no answer has arrived.
            assertEquals(400, shadowOf(early).getResultCode());
            assertEquals(dateId, shadowOf(early).getResultIntent().getLongExtra("date_id", -1));
            shadowOf(Looper.getMainLooper()).idle();
            // is_own is set on this instance only; the cancel tap is what is checked on it.
            Activity own = Screens.start(new Intent(app(), DateInfoActivity.class)
                    .putExtra("date_id", dateId).putExtra("is_own", true));
            own.findViewById(R.id.date_info_b_cancel).performClick();
            // Cancel's result is read only after the main looper has run its pending tasks, unlike
            // join's above.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(410, shadowOf(own).getResultCode());
            assertEquals(dateId, shadowOf(own).getResultIntent().getLongExtra("date_id", -1));
        }
    }
}
