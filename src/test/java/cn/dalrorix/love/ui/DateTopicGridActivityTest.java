/*
 * Opens DateTopicGridActivity for a result from a FeedBackActivity host, passing request code 7,
 * the date-type dictionary and a current type. With current type "3", grid cell 2 is pre-checked.
 * Tapping cell 4 finishes the grid with result 100 and that index in checked_indexes. A current
 * type outside the options leaves no cell checked.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;

import java.util.Arrays;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DateTopicGridActivityTest extends WithServer {

    @Test
    public void showsTheDateTypesAndReturnsTheTappedOne() throws Exception {
        waitForStart();
        // Any started activity can act as the caller; FeedBackActivity is only the screen the grid
        // returns to.
        Activity host = Screens.start(new Intent(app(), FeedBackActivity.class));
        DateTopicGridActivity.startChoiceListActivityForResult(host, 7, Constants.DICTS.getDateType(), "3");
        Activity grid = Screens.next(host);
        assertTrue(Screens.texts(grid).containsAll(Arrays.asList("吃饭", "看电影", "唱歌", "喝咖啡")));
        GridView cells = (GridView) grid.findViewById(R.id.date_topic_gridview);
        assertTrue(cells.isItemChecked(2));

        cells.performItemClick(null, 4, 4);
        assertTrue(grid.isFinishing());
        assertEquals(100, shadowOf(grid).getResultCode());
        // The tapped index comes back inside an int array, not as a single int.
        assertArrayEquals(new int[] {4}, shadowOf(grid).getResultIntent().getIntArrayExtra("checked_indexes"));

        // A current type that is no option checks no cell.
        DateTopicGridActivity.startChoiceListActivityForResult(host, 7, Constants.DICTS.getDateType(), "9");
        assertEquals(0, ((GridView) Screens.next(host).findViewById(R.id.date_topic_gridview)).getCheckedItemCount());
    }
}
