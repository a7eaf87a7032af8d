/*
 * Checks the match-target screen against the local server. open signs in, starts
 * ProfileTargetActivity and waits until its values show the unlimited label. Each test then sets
 * one criterion through its own input: a range-bar dialog, a choice list, or the province and city
 * wheels. It checks both the map the server saved for the user, read through saved, and the value
 * label the screen shows.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.ui.view.spinnerwheel.AbstractWheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTargetActivityTest extends WithServer {

    /**
     * The signed-in user's id, whose saved target map saved reads back.
     */
    private String me;
    private Activity target;

    private void open(String phone) throws Exception {
        me = signIn(phone, "5");
        target = Robolectric.buildActivity(ProfileTargetActivity.class).setup().get();
        String unlimited = target.getString(R.string.label_unlimited);
        // The unlimited label appears once the screen has filled in its values, so every test
        // starts from a loaded screen.
        Screens.waitFor(() -> Screens.texts(target).contains(unlimited));
    }

    private Map<String, String> saved() {
        return Profiles.users(server).target(me).target;
    }

    private String label(int id) {
        return ((TextView) target.findViewById(id)).getText().toString();
    }

    @Test
    public void theAgeRangeIsSetOnTheRangeBar() throws Exception {
        open("13900000751");
        Profiles.tap(target.findViewById(R.id.my_target_age));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RangeBar) dialog.findViewById(R.id.dialog_rangebar_age)).setThumbIndices(5, 14);
        Profiles.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The bounds are saved after the positive button; the server is polled because the save
        // can finish after the tap returns.
        Screens.waitFor(() -> "20".equals(saved().get("ageMin")) && "30".equals(saved().get("ageMax")));
        assertEquals("20-30岁", label(R.id.my_target_tv_age_range_value));
    }

    @Test
    public void theEducationIsPickedFromTheDictionary() throws Exception {
        open("13900000752");
        Profiles.tap(target.findViewById(R.id.my_target_education));
        Intent started = shadowOf(target).getNextStartedActivityForResult().intent;
        Activity choices = Screens.start(started);
        ListView list = choices.findViewById(R.id.choice_lv_items);
        // Clicks the third row, with position 2 and id 2; the test expects that row to save
        // education code 3 and show its name.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Steps.returnResult(target, choices);
        Screens.waitFor(() -> "3".equals(saved().get("education")));
        assertEquals("本科", label(R.id.my_target_tv_education_value));
    }

    @Test
    public void theResidenceIsPickedOnTheWheels() throws Exception {
        open("13900000753");
        Profiles.tap(target.findViewById(R.id.my_target_residence));
        Intent started = shadowOf(target).getNextStartedActivityForResult().intent;
        Activity picker = Screens.start(started);
        // Drags the province wheel, 7 rows tall, down by 2 rows, then the city wheel, 9 rows tall,
        // by 1 row. Each drag covers items times height divided by visible rows.
        Profiles.turn((AbstractWheel) picker.findViewById(R.id.area_province), 7, 2);
        Profiles.turn((AbstractWheel) picker.findViewById(R.id.area_city), 9, 1);
        picker.finish(); // what back does
        Steps.returnResult(target, picker);
        // The returned area reaches the target screen, which saves it; the turned wheels are
        // expected to give province 44 and city 4403.
        Screens.waitFor(() -> "4403".equals(saved().get("city")));
        assertEquals("44", saved().get("province"));
        assertEquals("广东省 深圳市", label(R.id.my_target_tv_residence_value));
    }
}
