/*
 * Walks through the password reset from the login screen: the reset phone, code and new-password
 * screens lead back to LoginActivity. It then logs in with both passwords, showing that the old
 * one is refused and the new one reaches MainActivity. It reuses RegisterFlowTest's login, click
 * and type helpers.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static cn.dalrorix.love.ui.RegisterFlowTest.click;
import static cn.dalrorix.love.ui.RegisterFlowTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ResetPasswordTest extends WithServer {

    @Test
    public void newPasswordLogsInAndOldIsRefused() throws Exception {
        server.addUser("13600000001", "old", "5");
        Activity phone = click(RegisterFlowTest.login(), R.id.login_b_reset);
        type(phone, R.id.et_phone_number, "13600000001");
        Activity verification = click(phone, R.id.btn_next);
        assertEquals(ResetVerificationActivity.class, verification.getClass());
        // The reset code is read from the server's last SMS to this number.
        type(verification, R.id.reset_et_verification, server.lastSms("13600000001"));
        Activity password = click(verification, R.id.btn_next);
        type(password, R.id.et_password, "new");
        Activity login = click(password, R.id.btn_next);
        assertEquals(LoginActivity.class, login.getClass());

        type(login, R.id.login_et_phone_number, "13600000001");
        type(login, R.id.login_et_password, "old");
        login.findViewById(R.id.login_b_login).performClick();
        String bad = login.getString(R.string.message_bad_credentials);
        // The refused login shows the bad-credentials toast, polled because the check goes through
        // the server.
        Screens.waitFor(() -> ShadowToast.showedToast(bad));
        type(login, R.id.login_et_password, "new");
        assertEquals(MainActivity.class, click(login, R.id.login_b_login).getClass());
        // Neither the reset nor the logins may put the password into a URL query.
        assertFalse(server.accessLog.toString().contains("asswd="));
    }
}
