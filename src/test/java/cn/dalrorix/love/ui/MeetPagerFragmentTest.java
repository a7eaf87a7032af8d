/*
 * Checks that the meet grid in MainActivity lists only some of the other users and that a tap
 * opens a profile. The signed-in user is created with "5", and so are three other users. Of those
 * three, the two created with "6" are expected in the grid and the one created with "5" is not, so
 * the count settles at 2.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeetPagerFragmentTest extends WithServer {

    @Test
    public void matchesShowAndATapOpensTheProfile() throws Exception {
        signIn("13900000701", "5");
        String second = server.addUser("13900000702", "x", "6");
        String third = server.addUser("13900000703", "x", "6");
        server.addUser("13900000704", "x", "5");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = main.findViewById(R.id.meet_gv_users);
        // The grid fills asynchronously, so the count is awaited before the names are read.
        Screens.waitFor(() -> grid.getCount() == 2);
        Screens.waitFor(() -> Screens.texts(main).contains("用户" + third));
        assertTrue(Screens.texts(main).contains("用户" + second));

        // Position 1 holds the user named "用户" + second, which the profile screen must then show.
        grid.performItemClick(grid.getChildAt(1), 1, grid.getItemIdAtPosition(1));
        Activity profile = Screens.next(main);
        assertEquals(UserProfileActivity.class, profile.getClass());
        Screens.waitFor(() -> Screens.texts(profile).contains("用户" + second));
    }
}
