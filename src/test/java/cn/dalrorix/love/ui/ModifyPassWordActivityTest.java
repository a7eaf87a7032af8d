/*
 * Tests the change-password screen. Each test signs in and opens ModifyPassWordActivity, and the
 * tests rely on signIn giving the account the password "secret". A good change must finish the
 * screen, store the new password in the current account, and make only the new password log in. A
 * wrong old password shows the server's text and keeps "secret" working. A mismatched or empty new
 * password is refused on the screen with a toast, and no progress dialog appears.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.account.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModifyPassWordActivityTest extends WithServer {
    private static final String PHONE = "13600000001";
    private Activity modify;

    @Before
    public void open() throws Exception {
        signIn(PHONE, "5");
        modify = Robolectric.buildActivity(ModifyPassWordActivity.class).setup().get();
    }

    /**
     * Fills all three fields and then clicks confirm, so each call is one full submission.
     */
    private void submit(String old, String password, String again) {
        ((EditText) modify.findViewById(R.id.modify_et_old_password)).setText(old);
        ((EditText) modify.findViewById(R.id.modify_et_new_password)).setText(password);
        ((EditText) modify.findViewById(R.id.modify_et_confirm_password)).setText(again);
        modify.findViewById(R.id.modify_b_confirm).performClick();
        // Lets ButterKnife's click debouncing, shared by all screens, take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tries a fresh login for PHONE through the account manager. Any exception counts as false, so
     * false covers both a refused password and a failed request.
     */
    private static boolean logsIn(String password) {
        Account account = new Account();
        account.setName(PHONE);
        account.setPassword(password);
        try {
            return app().getAccountManager().login(account);
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void newPasswordLogsInAndOldIsRefused() throws Exception {
        submit("secret", "fresh1", "fresh1");
        // The screen finishing marks that the server accepted the change.
        Screens.waitFor(() -> modify.isFinishing());
        assertEquals("fresh1", app().getAccountManager().getCurrentAccount().getPassword());
        assertTrue(logsIn("fresh1"));
        assertFalse(logsIn("secret"));
        // The password change must not put the text "asswd=" into any logged request.
        assertFalse(server.accessLog.toString().contains("asswd="));
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() throws Exception {
        submit("nope", "fresh1", "fresh1");
        Screens.waitFor(() -> ShadowToast.showedToast("原密码错误"));
        // On a server error the screen stays open so the user can try again.
        assertFalse(modify.isFinishing());
        assertTrue(logsIn("secret"));
    }

    @Test
    public void mismatchOrEmptyIsRefusedBeforeAnyRequest() throws Exception {
        submit("secret", "fresh1", "fresh2");
        // The mismatch toast appears right after the click, with no wait, so the check runs on the
        // screen.
        assertTrue(ShadowToast.showedToast(modify.getString(R.string.modify_password_mismatch)));
        submit("secret", "", "");
        // This second submission counts only because submit idled the looper after the first
        // click.
        assertTrue(ShadowToast.showedToast(modify.getString(R.string.modify_password_empty)));
        // No request was started: it would have shown the progress dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
