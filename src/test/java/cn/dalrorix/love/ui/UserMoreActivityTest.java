/*
 * Opens UserMoreActivity for a second user seeded directly in the test server, and checks the
 * details and target age range it shows. dest seeds a height, a province and city, and a 25 to 35
 * target for that user. more waits until "165厘米" is on screen, so both tests read the screen only
 * after the profile load has finished.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserMoreActivityTest extends WithServer {

    private Activity more(String dest) throws Exception {
        // The screen takes the user id as a long extra, so the id string that addUser returns is
        // parsed first.
        Activity more = Screens.start(new Intent(RuntimeEnvironment.getApplication(), UserMoreActivity.class)
                .putExtra("dest_user_id", Long.parseLong(dest)));
        Screens.waitFor(() -> Screens.texts(more).contains("165厘米"));
        return more;
    }

    private String dest(String phone) {
        String dest = server.addUser(phone, "x", "6");
        Profiles.users(server).update(dest, Profiles.map("height", "165", "province", "33", "city", "3301"));
        Profiles.users(server).updateTarget(dest, "", Profiles.map("ageMin", "25", "ageMax", "35"));
        return dest;
    }

    @Test
    public void showsTheDetailsAndTheTargetAgeRange() throws Exception {
        signIn("13900000721", "5");
        Activity more = more(dest("13900000722"));
        // The province "33" and city "3301" seeded in dest must show as this one joined text.
        assertTrue(Screens.texts(more).contains("浙江省 杭州市"));
        assertEquals("25-35岁", ((TextView) more.findViewById(R.id.user_target_tv_age_range_value)).getText().toString());
    }

    @Test
    public void aTargetAgeKeptPrivateShowsAsSecret() throws Exception {
        String me = signIn("13900000723", "5");
        String dest = dest("13900000724");
        // With this setting for dest toward the signed-in user, the same seeded 25-35 target must
        // show as the secrecy label instead of the range.
        Profiles.matches(server).showInfoSet(dest, Long.parseLong(me), Profiles.map("height", "1"));
        Activity more = more(dest);
        assertEquals(more.getString(R.string.label_secrecy),
                ((TextView) more.findViewById(R.id.user_target_tv_age_range_value)).getText().toString());
    }
}
