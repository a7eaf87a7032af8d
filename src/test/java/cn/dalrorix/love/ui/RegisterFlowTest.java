/*
 * The helpers chain screens together. login launches the app through its launch intent and clicks
 * through the splash, click returns whatever activity a click started, and verification builds on
 * both to reach the code screen for a phone number. Tests check the app side through
 * AccountManager and the server side through api, which reads the same REST endpoints the app
 * calls.
 */
package cn.dalrorix.love.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Calendar;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;
import cn.dalrorix.love.account.AccountManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registration from the login screen through the first profile steps, the first login of an
 * account registered elsewhere, and the visitor's way into registration.
 */
public class RegisterFlowTest extends WithServer {

    /** A GET on the local server's API, as the app's REST calls make it. */
    static JsonObject api(String query) throws Exception {
        // The query is appended to the API base without escaping, so callers pass values that need
        // no URL encoding; try-with-resources closes the stream once parsing ends.
        try (InputStream in = new URL(server.endpoint() + "/api/v1/" + query).openStream()) {
            // Decodes the body as UTF-8 and requires a JSON object at the top level; any other
            // top-level value makes getAsJsonObject throw.
            return new JsonParser().parse(new InputStreamReader(in, "UTF-8")).getAsJsonObject();
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and returns the screen it opens. */
    static Activity click(Activity activity, int id) throws Exception {
        // Returns the screen this click started, so the caller's next step acts on it.
        activity.findViewById(id).performClick();
        return Screens.next(activity);
    }

    static Activity login() throws Exception {
        waitForStart();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("cn.dalrorix.love");
        Activity splash = Screens.start(launch);
        // Waits until the splash shows its choices before clicking login.
        Screens.waitFor(() -> splash.findViewById(R.id.splash_ll_choices).isShown());
        return click(splash, R.id.splash_b_login);
    }

    /** Opens the verification screen for a fresh number. */
    static Activity verification(String phone) throws Exception {
        Activity phoneScreen = click(login(), R.id.login_b_register);
        type(phoneScreen, R.id.et_phone_number, phone);
        return click(phoneScreen, R.id.btn_next);
    }

    @Test
    public void newUserRegistersAndFillsFirstProfile() throws Exception {
        Activity verification = verification("13700000001");
        // The code is read from the server's last SMS to this number.
        type(verification, R.id.reset_et_verification, server.lastSms("13700000001"));
        Activity password = click(verification, R.id.btn_next);
        type(password, R.id.et_password, "pw1");
        Activity gender = click(password, R.id.btn_next);
        AccountManager accountManager = app().getAccountManager();
        assertEquals("13700000001", accountManager.getCurrentAccount().getName());
        assertTrue(accountManager.hasLogined());
        // No request may carry the password as a query parameter; leaving out the first letter
        // matches both passwd= and Passwd=.
        assertFalse(server.accessLog.toString().contains("asswd="));

        // A known network location and the coarse permission are set before leaving the gender
        // screen, so the profile steps that follow can send them.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        shadowOf((LocationManager) gender.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        shadowOf(gender.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity profile1 = click(gender, R.id.btn_female);
        // The female button stores gender code 6, both as the user's gender and on the current
        // account.
        assertEquals("6", accountManager.getUserGender());
        assertEquals("6", accountManager.getCurrentAccount().getGender());
        type(profile1, R.id.et_nick_name, "小红");
        Activity profile2 = click(profile1, R.id.btn_next);
        ((DatePicker) profile2.findViewById(R.id.dp_birthday)).updateDate(1995, 4, 20);
        // DatePicker months count from 0, so month 4 is May and the server is expected to store
        // 1995-05-20.
        Activity profile3 = click(profile2, R.id.btn_next);
        // The profession screen must list the dictionary's first profession.
        assertTrue(Screens.texts(profile3).contains(Constants.DICTS.getProfession().get(0).getName()));
        Activity profile4 = click(profile3, R.id.btn_next);
        // Profile steps 4 and 5 are passed through their skip menu items, and the last one leads
        // to MainActivity.
        assertTrue(shadowOf(profile4).clickMenuItem(R.id.action_skip));
        Activity profile5 = Screens.next(profile4);
        assertTrue(shadowOf(profile5).clickMenuItem(R.id.action_skip));
        assertEquals(MainActivity.class, Screens.next(profile5).getClass());

        JsonObject base = api("user/info?userId=" + accountManager.getUserId()).getAsJsonObject("base");
        assertEquals("小红", base.get("nickName").getAsString());
        assertEquals("1995-05-20", base.get("birthday").getAsString());
        // Age is expected to be the current year minus 1995, computed while the test runs so it
        // holds in any year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 1995, base.get("age").getAsInt());
        // the location went with the nickname: someone nearby sees the distance
        String neighbour = server.addUser("13700000009", "secret", "5");
        // Places the neighbour 0.1 degree of longitude east, at the same latitude.
        api("user/update1?userId=" + neighbour + "&nickName=x&latitude=39.9&longitude=116.5");
        JsonObject seen = api("user/index?userId=" + neighbour + "&destUserId=" + accountManager.getUserId());
        // 0.1 degree of longitude at latitude 39.9 is about 111.3 km × cos 39.9° × 0.1 ≈ 8.54 km,
        // shown as 8.5.
        assertEquals("8.5", seen.getAsJsonObject("user").get("distance").getAsString());
    }

    @Test
    public void firstLoginGoesThroughProfileSteps() throws Exception {
        // Registers through the API alone, so the account exists without the app's registration
        // screens. The phone call gives an smsid, validate confirms the SMS code, and reg sets the
        // password.
        String smsid = api("reg/phone?phoneNumber=13700000002&deviceId=x").get("smsid").getAsString();
        api("reg/validate?smsid=" + smsid + "&captcha=" + server.lastSms("13700000002"));
        api("reg?smsid=" + smsid + "&passwd=pw2");
        Activity login = login();
        type(login, R.id.login_et_phone_number, "13700000002");
        type(login, R.id.login_et_password, "pw2");
        // An account registered this way is sent to the gender step on its first login in the app.
        assertEquals(RegisterGenderActivity.class, click(login, R.id.login_b_login).getClass());
    }

    @Test
    public void visitorIsOfferedRegistration() throws Exception {
        waitForStart();
        // Sets the visitor state directly, without going through the splash screen's tour.
        app().getAccountManager().setVisitorGender("5");
        app().getAccountManager().visitorLogin();
        Activity myDate = Robolectric.buildActivity(MyDateActivity.class).setup().get();
        // Adding a date as a visitor opens a dialog whose positive button leads to registration.
        shadowOf(myDate).clickMenuItem(R.id.action_add_date);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RegisterPhoneActivity.class, Screens.next(myDate).getClass());
    }

    @Test
    public void wrongCaptchaShowsServerMessage() throws Exception {
        Activity verification = verification("13700000003");
        // 0 is a wrong code; the toast must show the server's message, and no login may follow.
        type(verification, R.id.reset_et_verification, "0");
        verification.findViewById(R.id.btn_next).performClick();
        Screens.waitFor(() -> ShadowToast.showedToast("验证码错误"));
        assertFalse(app().getAccountManager().hasLogined());
    }

    @Test
    public void registeredNumberIsRefused() throws Exception {
        server.addUser("13700000004", "secret", "5");
        Activity phone = click(login(), R.id.login_b_register);
        type(phone, R.id.et_phone_number, "13700000004");
        phone.findViewById(R.id.btn_next).performClick();
        // The server refuses a number it already knows, and its message is shown as a toast on the
        // phone screen.
        Screens.waitFor(() -> ShadowToast.showedToast("该手机号已注册"));
    }

    @Test
    public void emptyFieldsKeepNextDisabled() throws Exception {
        Activity phone = click(login(), R.id.login_b_register);
        // Next stays disabled until a phone number is typed, and on the code screen until a code
        // is typed.
        assertFalse(phone.findViewById(R.id.btn_next).isEnabled());
        type(phone, R.id.et_phone_number, "13700000005");
        assertTrue(phone.findViewById(R.id.btn_next).isEnabled());
        Activity verification = click(phone, R.id.btn_next);
        assertFalse(verification.findViewById(R.id.btn_next).isEnabled());
    }
}
