/*
 * Opens the area picker on given province and city indexes, turns its wheels through
 * Profiles.turn, finishes it, and reads the indexes it puts in the result intent.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.ui.view.spinnerwheel.AbstractWheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AreaPickerActivityTest extends WithServer {

    /**
     * Waits for the app to finish starting before opening the picker, then passes the starting
     * indexes as the "province" and "city" extras.
     */
    private Activity open(int province, int city) throws Exception {
        waitForStart();
        return Screens.start(new Intent(RuntimeEnvironment.getApplication(), AreaPickerActivity.class)
                .putExtra("province", province).putExtra("city", city));
    }

    @Test
    public void theWheelsPickAProvinceAndOneOfItsCities() throws Exception {
        Activity picker = open(0, 0);
        Profiles.turn((AbstractWheel) picker.findViewById(R.id.area_province), 7, 3);
        Profiles.turn((AbstractWheel) picker.findViewById(R.id.area_city), 9, 1);
        picker.finish(); // what back does
        Intent result = shadowOf(picker).getResultIntent();
        // After both wheels turn, the result holds province 3 and city 1 from the city wheel.
        assertEquals(3, result.getIntExtra("province", -1));
        assertEquals(1, result.getIntExtra("city", -1));
    }

    @Test
    public void aNewProvinceStartsOnItsFirstCity() throws Exception {
        // Starts on city 2, so a result city of 0 shows that changing the province resets the city
        // instead of keeping the old index.
        Activity picker = open(0, 2);
        Profiles.turn((AbstractWheel) picker.findViewById(R.id.area_province), 7, 2);
        picker.finish(); // what back does
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(2, result.getIntExtra("province", -1));
        assertEquals(0, result.getIntExtra("city", -1));
    }
}
