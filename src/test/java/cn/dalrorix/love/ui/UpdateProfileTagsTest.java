/*
 * Drives the fourth and fifth steps of the first profile in Robolectric against the test server,
 * then reads back what the server stored. Each test signs in a fresh phone number and builds its
 * step activity directly instead of walking the earlier steps. It makes its choices through view
 * clicks, presses next, and checks both the screen that follows and the JSON the user endpoints
 * return.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.widget.GridView;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.dalrorix.love.R;
import cn.dalrorix.love.WithServer;

import static cn.dalrorix.love.ui.RegisterFlowTest.api;
import static cn.dalrorix.love.ui.RegisterFlowTest.click;
import static org.junit.Assert.assertEquals;

/**
 * The tag steps of the first profile: the picked tags, and on the last step the age range and
 * gender, reach the server as chosen.
 */
public class UpdateProfileTagsTest extends WithServer {

    @Test
    public void pickedTagsAreSent() throws Exception {
        String userId = signIn("13500000001", "5");
        Activity step4 = Robolectric.buildActivity(UpdateProfile4Activity.class).setup().get();
        GridView tags = step4.findViewById(R.id.gv_tags);
        // The first and third grid cells give two different tags, which is the count the stored
        // tags array is checked against below.
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        assertEquals(UpdateProfile5Activity.class, click(step4, R.id.btn_next).getClass());
        assertEquals(2, api("user/index?userId=" + userId).getAsJsonArray("tags").size());
    }

    @Test
    public void ageRangeGenderAndTagsAreSentAsChosen() throws Exception {
        String userId = signIn("13500000002", "5");
        Activity step5 = Robolectric.buildActivity(UpdateProfile5Activity.class).setup().get();
        ((RangeBar) step5.findViewById(R.id.rangebar_age)).setThumbIndices(4, 8);
        assertEquals("20-40岁", ((TextView) step5.findViewById(R.id.tv_age_range)).getText().toString());
        step5.findViewById(R.id.rb_female).performClick();
        ((GridView) step5.findViewById(R.id.gv_tags)).getChildAt(1).performClick();
        assertEquals(MainActivity.class, click(step5, R.id.btn_next).getClass());

        JsonObject target = api("user/target?userId=" + userId);
        // On this endpoint the single tag picked in the second grid cell comes back as the plain
        // string "2", not as an array like the tags of user/index above.
        assertEquals("2", target.get("tags").getAsString());
        assertEquals("20", target.getAsJsonObject("target").get("ageMin").getAsString());
        assertEquals("40", target.getAsJsonObject("target").get("ageMax").getAsString());
        // The rb_female click must be stored as the gender "6" inside the target object.
        assertEquals("6", target.getAsJsonObject("target").get("gender").getAsString());
    }
}
