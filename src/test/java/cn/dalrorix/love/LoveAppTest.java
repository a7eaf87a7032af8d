/*
 * Checks that a start with no server rebuilds the dictionaries from what the first start saved.
 * The second start must give the same first education option and a first address with sub-items.
 */
package cn.dalrorix.love;

import org.junit.Test;

import cn.dalrorix.love.core.Option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class LoveAppTest extends WithServer {

    @Test
    public void optionsComeFromServerThenFromDatabase() throws Exception {
        waitForStart();
        assertNotNull(Constants.DICTS);
        Option first = Constants.DICTS.getEducation().get(0);
        assertFalse(Constants.DICTS.address.get(0).getSubItems().isEmpty());

        // a second start with no server reachable reads the dictionaries saved by the first
        Constants.DICTS = null;
        // With the server stopped, the second LoveApp can only fill Constants.DICTS from local
        // storage.
        server.stop();
        LoveApp second = new LoveApp(app());
        second.onCreate();
        Screens.waitFor(() -> second.hasInited());
        assertEquals(first.getName(), Constants.DICTS.getEducation().get(0).getName());
        assertFalse(Constants.DICTS.address.get(0).getSubItems().isEmpty());
    }
}
