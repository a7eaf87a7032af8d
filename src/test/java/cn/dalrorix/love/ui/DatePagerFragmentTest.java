/*
 * Tests the date tab of MainActivity. openDateTab builds the main screen, taps the date tab, and
 * waits until DatePagerFragment, found among the attached fragments, holds dates. One test creates
 * 21 dates and an ad and checks a first page of 20 rows with pulls allowed both ways. A bottom
 * pull then appends the second page, after which only top pulls remain, and a tap on row 0 opens
 * the ad's URL. The other test finds the row for an address, opens its detail screen, joins, and
 * sends a message from CognizeActivity, then has the creator agree through REST.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DatePagerFragmentTest extends WithServer {

    /**
     * Set by openDateTab and read by fragment(), so openDateTab must run before fragment() can
     * find anything.
     */
    private Activity main;

    private DatePagerFragment openDateTab() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tv_date).performClick();
        // Waits for a non-empty list, not just the fragment, because dates arrive from the server
        // after the tab is shown.
        Screens.waitFor(() -> fragment() != null && !fragment().dateList.isEmpty());
        return fragment();
    }

    private DatePagerFragment fragment() {
        for (Object f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof DatePagerFragment) {
                return (DatePagerFragment) f;
            }
        }
        return null;
    }

    @Test
    public void listsOpenDatesPageByPageAndAdsOpenTheirUrl() throws Exception {
        signIn("13800000001", "5");
        String creator = server.addUser("13800000002", "secret", "6");
        // 21 dates is more than the 20 rows shown on the first page, so a second page exists.
        for (int i = 0; i < 21; i++) {
            Steps.createDate(creator, "1", "地点" + i);
        }
        server.addDateAd("", "http://ads.example/spring");
        DatePagerFragment dates = openDateTab();
        ListView list = dates.dateListView;
        assertEquals(20, list.getAdapter().getCount());
        assertEquals(SwipyRefreshLayoutDirection.BOTH, dates.swipyRefreshLayout.getDirection());
        assertTrue(Screens.texts(main).contains("用户" + creator));

        // The second page's size is read from the server rather than assumed, so the expected
        // total follows whatever page 2 holds.
        int more = Steps.rest().dateList(2).getDates().size();
        Steps.pull(dates.swipyRefreshLayout, SwipyRefreshLayoutDirection.BOTTOM);
        Screens.waitFor(() -> list.getAdapter().getCount() == 20 + more);
        // Once the second page is appended, the bottom pull is switched off and only TOP remains.
        assertEquals(SwipyRefreshLayoutDirection.TOP, dates.swipyRefreshLayout.getDirection());

        // Row 0 is the ad, so the tap starts a VIEW intent for its URL rather than a date screen.
        list.performItemClick(null, 0, 0);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ad.getAction());
        assertEquals("http://ads.example/spring", ad.getDataString());
    }

    @Test
    public void joinFromDateInfoSendsTheJoinRequestToTheCreator() throws Exception {
        String me = signIn("13800000011", "5");
        String creator = server.addUser("13800000012", "secret", "6");
        Steps.createDate(creator, "1", "咖啡馆");
        Steps.createDate(creator, "2", "电影院");
        server.grant(me, 1, false);
        DatePagerFragment dates = openDateTab();
        // The row is located by address rather than by creation order.
        int row = 0;
        while (!"咖啡馆".equals(dates.dateList.get(row).getAddress())) {
            row++;
        }
        long dateId = dates.dateList.get(row).getDateId();
        // The row index is passed as both position and id.
        dates.dateListView.performItemClick(null, row, row);

        Activity info = Screens.next(main);
        Screens.waitFor(() -> Screens.texts(info).contains("咖啡馆"));
        assertTrue(info.findViewById(R.id.date_info_b_join).isShown());
        info.findViewById(R.id.date_info_b_join).performClick();
        // Hands the detail screen's join result back to the main screen, which then starts
        // CognizeActivity.
        Steps.returnResult(main, info);

        Activity cognize = Screens.next(main);
        assertEquals(CognizeActivity.class, cognize.getClass());
        ((EditText) cognize.findViewById(R.id.cognize_et_message)).setText("我也想去");
        cognize.findViewById(R.id.cognize_b_send).performClick();
        String sent = cognize.getString(R.string.message_success_join_date);
        Screens.waitFor(() -> ShadowToast.showedToast(sent));
        // The creator can agree: the server holds the request.
        Steps.as(creator, () -> Steps.rest().agreeDate(dateId, me));
    }
}
