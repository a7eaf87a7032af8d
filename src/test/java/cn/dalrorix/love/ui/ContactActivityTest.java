/*
 * Builds a signed-in user's contacts through REST calls and checks the three tabs of
 * ContactActivity, which is opened from the main drawer's second entry. Two users become friends
 * who also collect the signed-in user, and the signed-in user collects two more. The assertions
 * expect the ids of these four users to follow the signed-in id by 1 to 4, in creation order. Each
 * tab's ContactListFragment is found by its type string and waited on until its adapter holds two
 * users. Tapping a friend opens ChatActivity, and tapping a collected user opens
 * UserProfileActivity.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.core.UserBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactActivityTest extends WithServer {

    private ContactActivity contacts;

    /**
     * Scans the attached fragments for the tab with the given type and returns null until the
     * pager has created that page.
     */
    private ContactListFragment page(String type) {
        for (Object f : contacts.getSupportFragmentManager().getFragments()) {
            if (f instanceof ContactListFragment && type.equals(((ContactListFragment) f).type)) {
                return (ContactListFragment) f;
            }
        }
        return null;
    }

    private ContactListFragment waitForPage(String type) throws Exception {
        // page(type) is looked up again on each poll because the fragment may not exist yet; every
        // tab here holds exactly two users, so a count of 2 means its list has loaded.
        Screens.waitFor(() -> page(type) != null && page(type).usersAdapter.getCount() == 2);
        return page(type);
    }

    @Test
    public void threeTabsListFriendsCollectedAndCollectorsAndOpenChatOrProfile() throws Exception {
        final String me = signIn("13500000001", "5");
        server.grant(me, 2, false);
        for (String phone : new String[] {"13500000002", "13500000003"}) {
            // The request goes to the friend, so no notice reaches the signed-in app.
            final String friend = server.addUser(phone, "secret", "6");
            // The request, the agreement and the collect each run under their own user's session
            // and in this order, so each pair ends up as friends and the friend collects the
            // signed-in user.
            Steps.as(me, () -> Steps.rest().cognize(Long.parseLong(friend), "你好"));
            Steps.as(friend, () -> Steps.rest().agree(Long.parseLong(me)));
            Steps.as(friend, () -> Steps.rest().addCollect(Long.parseLong(me)));
        }
        for (String phone : new String[] {"13500000004", "13500000005"}) {
            final String other = server.addUser(phone, "secret", "6");
            Steps.as(me, () -> Steps.rest().addCollect(Long.parseLong(other)));
        }
        // Tapping drawer position 1 is what starts ContactActivity.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationDrawerFragment) ((MainActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.main_navigation_drawer)).entriesListView.performItemClick(null, 1, 1);
        contacts = (ContactActivity) Screens.next(main);

        waitForPage("1").usersListView.performItemClick(null, 0, 0);
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is the friend's user id with a u prefix, and the first friend row is the
        // first user created, signed-in id + 1.
        assertEquals("u" + (Long.parseLong(me) + 1), chat.getStringExtra("userId"));

        contacts.viewPager.setCurrentItem(1);
        assertTrue(contacts.collectedTab.isSelected());
        assertFalse(contacts.friendTab.isSelected());
        waitForPage("2").usersListView.performItemClick(null, 1, 1);
        Intent profile = shadowOf(contacts).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // Row 1 on the collected tab is the second collected user, signed-in id + 4, whose
        // UserBase travels as a serializable extra.
        assertEquals("用户" + (Long.parseLong(me) + 4), ((UserBase) profile.getSerializableExtra("dest_user")).getNickName());

        contacts.viewPager.setCurrentItem(2);
        assertTrue(contacts.collectMeTab.isSelected());
        waitForPage("3");
        // The third tab lists the users who collect the signed-in user, which are the two friends,
        // so the second friend, id + 2, appears.
        assertTrue(Screens.texts(contacts).contains("用户" + (Long.parseLong(me) + 2)));
    }
}
