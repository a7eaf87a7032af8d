/*
 * Tests the login screen against the test server, each test on a fresh LoginActivity with one
 * known user. Good credentials must open MainActivity and make that phone the current account, and
 * the text "asswd=" must never appear in the server's access log. A wrong password shows the
 * bad-credentials toast and leaves nobody logged in. An empty password keeps the login button
 * disabled.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends WithServer {
    private Activity login;

    @Before
    public void open() throws Exception {
        // Order matters here: the server is waited for first, then the user is added, then the
        // activity is built.
        waitForStart();
        server.addUser("13900000002", "right", "6");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * setText alone makes the screen recompute whether login is enabled, with no click needed, and
     * the last test relies on this.
     */
    private void type(String phone, String password) {
        ((EditText) login.findViewById(R.id.login_et_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
    }

    @Test
    public void goodCredentialsOpenMain() throws Exception {
        type("13900000002", "right");
        login.findViewById(R.id.login_b_login).performClick();
        // Screens.next returns the activity that login started; only its class is compared.
        assertEquals(MainActivity.class, Screens.next(login).getClass());
        assertEquals("13900000002", app().getAccountManager().getCurrentAccount().getName());
        // Checks that the logged requests never contain the text "asswd=".
        assertFalse(server.accessLog.toString().contains("asswd="));
    }

    @Test
    public void wrongPasswordShowsBadCredentials() throws Exception {
        type("13900000002", "wrong");
        login.findViewById(R.id.login_b_login).performClick();
        String bad = login.getString(R.string.message_bad_credentials);
        Screens.waitFor(() -> ShadowToast.showedToast(bad));
        // A failed login must leave the account manager with no logged-in account.
        assertFalse(app().getAccountManager().hasLogined());
    }

    @Test
    public void emptyFieldKeepsLoginDisabled() {
        type("13900000002", "");
        assertFalse(login.findViewById(R.id.login_b_login).isEnabled());
        type("13900000002", "right");
        assertTrue(login.findViewById(R.id.login_b_login).isEnabled());
    }
}
