/*
 * Tests the own-dates screen. It is opened from the navigation drawer, pages through dates, adds a
 * date through the choosers and pickers of DateAddActivity, and cancels dates. Steps.createDate
 * puts dates on the server beforehand. Every screen started for a result is taken with
 * Screens.next, driven, and then handed back with Steps.returnResult, in that order, before the
 * caller is used again.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyDateActivityTest extends WithServer {

    /**
     * Drawer entry 0 opens MyDateActivity. The method then waits until the adapter holds the given
     * count, for example 20 when 21 dates exist.
     */
    private MyDateActivity openFromDrawer(int dates) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationDrawerFragment) ((MainActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.main_navigation_drawer)).entriesListView.performItemClick(null, 0, 0);
        MyDateActivity my = (MyDateActivity) Screens.next(main);
        Screens.waitFor(() -> my.dateListAdapter.getCount() == dates);
        return my;
    }

    /**
     * Opens the chooser or picker behind a field by sending a down touch and then an up touch,
     * rather than performClick.
     */
    private static void touch(Activity activity, int id) {
        View field = activity.findViewById(id);
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void addsADateThroughItsChoosersAndPickers() throws Exception {
        String me = signIn("13700000001", "6");
        // 21 dates are one more than a page: 20 load first, and the 21st loads only after a pull
        // at the bottom.
        for (int i = 0; i < 21; i++) {
            Steps.createDate(me, "1", "公园");
        }
        MyDateActivity my = openFromDrawer(20);
        Steps.pull(my.swipyRefreshLayout, SwipyRefreshLayoutDirection.BOTTOM);
        Screens.waitFor(() -> my.dateListAdapter.getCount() == 21);
        shadowOf(my).clickMenuItem(R.id.action_add_date);
        Activity add = Screens.next(my);
        // Opening DateAddActivity starts the topic chooser by itself, so it is taken as the next
        // screen without a tap.
        Activity topics = Screens.next(add);
        ((GridView) topics.findViewById(R.id.date_topic_gridview)).performItemClick(null, 10, 10);
        Steps.returnResult(add, topics);
        // Touching the type field reopens the chooser with position 10 still checked. Backing out
        // of it must keep the chosen topic.
        touch(add, R.id.date_add_et_date_type);
        Activity again = Screens.next(add);
        assertEquals(10, ((GridView) again.findViewById(R.id.date_topic_gridview)).getCheckedItemPosition());
        again.onBackPressed();
        Steps.returnResult(add, again);

        touch(add, R.id.date_add_et_date_fee);
        Activity fees = Screens.next(add);
        ((ListView) fees.findViewById(R.id.choice_lv_items)).performItemClick(null, 1, 1);
        Steps.returnResult(add, fees);
        touch(add, R.id.date_add_et_date_date);
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate counts months from 0, so (2027, 1, 14) is 14 February 2027. With 19:30 it
        // shows as "2027-02-14 19:30".
        day.updateDate(2027, 1, 14);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> !day.isShowing());
        touch(add, R.id.date_add_et_date_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(19, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) add.findViewById(R.id.date_add_et_date_address)).setText("西湖");
        ((EditText) add.findViewById(R.id.date_add_et_date_desc)).setText("春天散步");
        // Waits for complete to become enabled once the last field is filled.
        Screens.waitFor(() -> add.findViewById(R.id.btn_complete).isEnabled());
        add.findViewById(R.id.btn_complete).performClick();

        Steps.returnResult(my, add);
        // Page 1 comes again, with the new date first.
        Screens.waitFor(() -> my.dateListAdapter.getCount() != 21);
        assertEquals(20, my.dateListAdapter.getCount());
        assertEquals("西湖", my.dateList.get(0).getAddress());
        List<String> texts = Screens.texts(my);
        assertTrue(texts.containsAll(Arrays.asList("西湖", "春天散步", "逛街 ", "AA制", "2027-02-14 19:30")));
    }

    @Test
    public void backingOutOfTheFeeChooserKeepsTheForm() throws Exception {
        signIn("13700000011", "6");
        Activity add = Screens.start(new Intent(app(), DateAddActivity.class));
        // The topic chooser opens by itself; backing out leaves the type empty.
        Activity topics = Screens.next(add);
        topics.onBackPressed();
        Steps.returnResult(add, topics);
        touch(add, R.id.date_add_et_date_fee);
        Activity fees = Screens.next(add);
        fees.onBackPressed();
        Steps.returnResult(add, fees);
        // Backing out of the fee chooser leaves the fee field empty and complete disabled.
        assertEquals("", ((EditText) add.findViewById(R.id.date_add_et_date_fee)).getText().toString());
        assertFalse(add.findViewById(R.id.btn_complete).isEnabled());

        // A current fee that is no option checks no row.
        ChoiceListActivity.startChoiceListActivityForResult(add, 2, Constants.DICTS.getDateFee(), "9");
        assertEquals(0, ((ListView) Screens.next(add).findViewById(R.id.choice_lv_items)).getCheckedItemCount());
    }

    @Test
    public void cancelsOwnDatesFromTheRowAndFromDateInfo() throws Exception {
        String me = signIn("13700000021", "6");
        // Dates are created in the order 海边, 公园, 书店, 车站. The list shows them newest first: 车站, 书店,
        // 公园, 海边.
        Steps.createDate(me, "3", "海边");
        Steps.createDate(me, "1", "公园");
        Steps.createDate(me, "2", "书店");
        Steps.createDate(me, "4", "车站");
        MyDateActivity my = openFromDrawer(4);
        ListView list = my.dateListView;
        // Row 1's view (书店) is built now, before any cancel, and its button is clicked later.
        View second = list.getAdapter().getView(1, null, list);
        list.getAdapter().getView(0, null, list).findViewById(R.id.my_date_b_cancel).performClick();
        // The wait is dismissed and the second row cancelled once the first is, before either shows.
        ShadowDialog.getLatestDialog().cancel();
        // Polls page 1 on the server every 50 ms, up to 100 times, until the first cancel brings
        // the count below 4.
        for (int i = 0; i < 100 && Steps.rest().myDate(1).getDates().size() == 4; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);
        second.findViewById(R.id.my_date_b_cancel).performClick();
        // With 车站 and 书店 gone, two dates remain: 公园 at row 0, then 海边.
        Screens.waitFor(() -> my.dateListAdapter.getCount() == 2);
        assertEquals("公园", my.dateList.get(0).getAddress());
        assertEquals("海边", my.dateList.get(1).getAddress());

        // Cancelling 公园 from its info screen, once the result is returned, drops the list to one
        // and shows the cancel toast.
        list.performItemClick(null, 0, 0);
        Activity info = Screens.next(my);
        Screens.waitFor(() -> Screens.texts(info).contains("公园"));
        info.findViewById(R.id.date_info_b_cancel).performClick();
        Steps.returnResult(my, info);
        String cancelled = my.getString(R.string.message_success_cancel_date);
        Screens.waitFor(() -> my.dateListAdapter.getCount() == 1 && ShadowToast.showedToast(cancelled));

        // The last one cancelled elsewhere: a pull at the top finds none and empties the list.
        long last = my.dateList.get(0).getDateId();
        // The cancel runs as me through the REST client, outside the app, so the app still lists
        // the date until the pull.
        Steps.as(me, () -> Steps.rest().cancelDate(last));
        Steps.pull(my.swipyRefreshLayout, SwipyRefreshLayoutDirection.TOP);
        Screens.waitFor(() -> ShadowToast.showedToast(my.getString(R.string.message_no_date)));
        // The empty answer must clear the adapter rather than keep the old row.
        assertEquals(0, my.dateListAdapter.getCount());
        assertTrue(Steps.rest().myDate(1).getDates().isEmpty());
    }
}
