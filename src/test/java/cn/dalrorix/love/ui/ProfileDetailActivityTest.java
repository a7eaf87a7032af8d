/*
 * Tests the profile detail screen. Each test signs in and writes any given profile fields straight
 * to the server's user store. It then opens ProfileDetailActivity and waits for the user id to
 * show. Rows open editors for a result (nick name, list choice, area wheel) or a date picker.
 * After each result, the test waits for the server's base info to hold the new value and then
 * checks the row label. A residence returned unchanged must send nothing, and back must land on
 * MainActivity at pager index 3.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.ui.view.spinnerwheel.AbstractWheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class ProfileDetailActivityTest extends WithServer {

    private String me;
    private Activity detail;

    /**
     * fields are name-value pairs for Profiles.map, such as "province", "33", "city", "3301". They
     * are written before the activity is built so that it loads them, and the id showing marks the
     * load as done.
     */
    private void open(String phone, String... fields) throws Exception {
        me = signIn(phone, "5");
        Profiles.users(server).update(me, Profiles.map(fields));
        detail = Robolectric.buildActivity(ProfileDetailActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(detail).contains(me));
    }

    /**
     * Reads the base fields from the server, not from the screen, so each check shows that the
     * change reached the server.
     */
    private Map<String, String> base() {
        return Profiles.users(server).info(me).getBase();
    }

    /**
     * Reads a row's value label as the screen shows it.
     */
    private String label(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** Taps the row and runs the screen it opens for a result. */
    private Intent edit(int row) {
        // Returns the intent of the screen the tap started for a result; callers start that screen
        // themselves.
        Profiles.tap(detail.findViewById(row));
        return shadowOf(detail).getNextStartedActivityForResult().intent;
    }

    @Test
    public void theNickNameIsEditedInItsOwnScreen() throws Exception {
        open("13900000741");
        Intent started = edit(R.id.my_detail_nick_name);
        Activity nick = Screens.start(started);
        // The editor opens with the current nick name, "用户" plus the id.
        assertEquals("用户" + me, ((EditText) nick.findViewById(R.id.nick_name_et_value)).getText().toString());
        ((EditText) nick.findViewById(R.id.nick_name_et_value)).setText("小明");
        Profiles.tap(nick.findViewById(R.id.nick_name_btn_complete));
        Steps.returnResult(detail, nick);
        Screens.waitFor(() -> "小明".equals(base().get("nickName")));
        assertEquals("小明", label(R.id.my_detail_tv_nick_name_value));
    }

    @Test
    public void theHeightIsPickedFromAList() throws Exception {
        open("13900000742");
        Intent started = edit(R.id.my_detail_height);
        Activity choices = Screens.start(started);
        ListView list = choices.findViewById(R.id.choice_lv_items);
        // Row 5 of the height list stores "155" and is labelled "155厘米".
        list.performItemClick(list.getChildAt(5), 5, 5);
        Steps.returnResult(detail, choices);
        Screens.waitFor(() -> "155".equals(base().get("height")));
        assertEquals("155厘米", label(R.id.my_detail_tv_height_value));
    }

    @Test
    public void theBirthdayIsPickedFromJanuaryFirstOn() throws Exception {
        open("13900000743");
        Profiles.tap(detail.findViewById(R.id.my_detail_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // With no birthday set, the picker starts at January 1990, month 0.
        assertEquals(1990, picker.getDatePicker().getYear());
        assertEquals(0, picker.getDatePicker().getMonth());
        // Months count from 0, so month 4 is May, giving "1992-05-06".
        picker.updateDate(1992, 4, 6);
        Profiles.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.waitFor(() -> "1992-05-06".equals(base().get("birthday")));
        assertEquals("1992-05-06", label(R.id.my_detail_tv_birthday_value));
    }

    @Test
    public void aNewCityOfTheSameProvinceShowsBoth() throws Exception {
        open("13900000744", "province", "33", "city", "3301");
        Intent started = edit(R.id.my_detail_residence);
        Activity picker = Screens.start(started);
        // From city 3301, turning the city wheel selects 3302 in the same province 33; the label
        // then shows both province and city.
        Profiles.turn((AbstractWheel) picker.findViewById(R.id.area_city), 9, 1);
        picker.finish(); // what back does
        Steps.returnResult(detail, picker);
        Screens.waitFor(() -> "3302".equals(base().get("city")));
        assertEquals("浙江省 宁波市", label(R.id.my_detail_tv_residence_value));
    }

    @Test
    public void aResidenceLeftAsItWasSendsNothing() throws Exception {
        open("13900000745", "province", "11", "city", "1101");
        // Cleared so that any toast seen at the end comes from this test alone.
        ShadowToast.reset(); // a late answer of an earlier test may have shown one
        Intent started = edit(R.id.my_detail_residence);
        Activity picker = Screens.start(started);
        picker.finish(); // what back does
        Steps.returnResult(detail, picker);
        // Ten rounds of a 50 ms sleep and Profiles.settle leave time for any answer. A null latest
        // toast is then taken to mean that no request was sent.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            Profiles.settle();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
        // The label keeps the residence written before the screen opened.
        assertEquals("北京市 东城区", label(R.id.my_detail_tv_residence_value));
    }

    @Test
    public void backReturnsToTheProfileTab() throws Exception {
        open("13900000746");
        detail.onBackPressed();
        Activity main = Screens.next(detail);
        // Back must leave the pager of MainActivity at index 3.
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_pagers)).getCurrentItem());
    }
}
