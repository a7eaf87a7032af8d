/*
 * Checks that ShowInfoActivity turns the map it is given into checked boxes and, on back, returns
 * the edited map as its result.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShowInfoActivityTest extends WithServer {

    @Test
    public void handsTheEditedMapBack() throws Exception {
        waitForStart();
        // A key with value 1 marks a field as shown; height and income start checked, and weight
        // does not.
        HashMap<String, String> shown = new HashMap<String, String>();
        shown.put("height", "1");
        shown.put("income", "1");
        Activity screen = Screens.start(new Intent(app(), ShowInfoActivity.class).putExtra("show_info", shown));
        assertTrue(((CheckBox) screen.findViewById(R.id.show_cb_height)).isChecked());
        assertFalse(((CheckBox) screen.findViewById(R.id.show_cb_weight)).isChecked());

        screen.findViewById(R.id.show_cb_height).performClick();
        screen.findViewById(R.id.show_cb_myTags).performClick();
        // Back is what sets the result, so the result checks come after it.
        screen.onBackPressed();

        assertEquals(ShowInfoActivity.RESULT_CODE, shadowOf(screen).getResultCode());
        Map<?, ?> back = (Map<?, ?>) shadowOf(screen).getResultIntent().getSerializableExtra("show_info");
        // Unchecking height removes its key and checking myTags adds one with value 1, so {height,
        // income} becomes {income, myTags}, size 2.
        assertEquals(2, back.size());
        assertEquals("1", back.get("income"));
        assertEquals("1", back.get("myTags"));
    }
}
