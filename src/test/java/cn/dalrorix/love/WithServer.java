package cn.dalrorix.love;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalServer;

/**
 * Tests of the app against the local server, which the setting love.endpoint points at before
 * Robolectric starts LoveApp.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WithServer {
    protected static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start(0);
        System.setProperty("love.endpoint", server.endpoint());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    protected static LoveApp app() {
        return LoveApp.getInstance();
    }

    protected static void waitForStart() throws Exception {
        Screens.waitFor(() -> app().hasInited());
    }
}
