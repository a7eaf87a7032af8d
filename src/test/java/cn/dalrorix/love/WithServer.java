package cn.dalrorix.love;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import cn.dalrorix.love.account.Account;
import de.greenrobot.event.EventBus;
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

    /** A test's app ends with it: no screen it left registered on the shared bus hears the next test. */
    @After
    @SuppressWarnings("unchecked")
    public void clearEventBus() throws Exception {
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        Map<Object, ?> registered = (Map<Object, ?>) subscribers.get(EventBus.getDefault());
        for (Object subscriber : new ArrayList<Object>(registered.keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    protected static LoveApp app() {
        return LoveApp.getInstance();
    }

    /** Seeds a user on the server and logs the app in as that user; returns the user id. */
    protected static String signIn(String phone, String gender) throws Exception {
        waitForStart();
        String userId = server.addUser(phone, "secret", gender);
        Account account = new Account();
        account.setName(phone);
        account.setPassword("secret");
        app().getAccountManager().login(account);
        return userId;
    }

    protected static void waitForStart() throws Exception {
        Screens.waitFor(() -> app().hasInited());
    }
}
