/*
 * Launches the app through the package's launch intent and checks where the splash screen sends
 * each kind of start. With no stored state it shows the login and look-around choices, and a
 * stored visitor gender goes straight to the main screen as a visitor. A saved account is logged
 * in after a restart.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.dalrorix.love.LoveApp;
import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.account.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends WithServer {

    private static Activity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.dalrorix.love");
        // Starts the activity the launch intent names, which the first test shows is
        // SplashActivity.
        return Screens.start(launch);
    }

    @Test
    public void newUserChoosesLoginOrLookAround() throws Exception {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        // The choices appear later than the screen itself, so the test waits for them before
        // reading texts.
        Screens.waitFor(() -> splash.findViewById(R.id.splash_ll_choices).isShown());
        assertTrue(Screens.texts(splash).contains(splash.getString(R.string.splash_login)));
        splash.findViewById(R.id.splash_b_login).performClick();
        assertEquals(LoginActivity.class, Screens.next(splash).getClass());
    }

    @Test
    public void newVisitorPicksGenderAndLandsOnMain() throws Exception {
        Activity splash = launch();
        Screens.waitFor(() -> splash.findViewById(R.id.splash_ll_choices).isShown());
        splash.findViewById(R.id.splash_b_tour).performClick();
        Activity gender = Screens.next(splash);
        // The male button stores visitor gender 5 and logs in as a visitor.
        gender.findViewById(R.id.tour_gender_b_male).performClick();
        assertEquals(MainActivity.class, Screens.next(gender).getClass());
        assertEquals("5", app().getAccountManager().getVisitorGender());
        assertTrue(app().getAccountManager().hasLogined());
    }

    @Test
    public void storedVisitorGenderLogsInAsVisitor() throws Exception {
        waitForStart();
        app().getAccountManager().setVisitorGender("6");
        assertEquals(MainActivity.class, Screens.next(launch()).getClass());
        // The visitor session runs under the account name 0.
        assertEquals("0", app().getAccountManager().getCurrentAccount().getName());
    }

    @Test
    public void savedAccountLogsIn() throws Exception {
        String userId = server.addUser("13800000001", "secret", "5");
        waitForStart();
        Account account = new Account();
        account.setName("13800000001");
        account.setPassword("secret");
        // Stores the account as registered, the state a previous run leaves behind.
        app().getAccountManager().postRegistered(account);

        // the next start restores the current account and logs it in
        LoveApp restarted = new LoveApp(app());
        // The new LoveApp over the same application reads that stored account back, as a cold
        // start does.
        restarted.onCreate();
        assertEquals(MainActivity.class, Screens.next(launch()).getClass());
        // The server's user id for the number confirms which account was logged in.
        assertEquals(userId, restarted.getAccountManager().getUserId());
    }
}
