/*
 * Tests certification in ProfileCertActivity. Tapping the ID item starts a pay screen whose order
 * has totalFee "5". PayStandIn.answerForTests makes paying succeed and marks the user paid on the
 * server. The ID validation screen then starts, and once it is submitted the cert screen finishes
 * with RESULT_OK. A second test checks that the submit button stays disabled until both name and
 * number are filled.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.payment.PayStandIn;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;

import cn.dalrorix.love.R;
import cn.dalrorix.love.Screens;
import cn.dalrorix.love.WithServer;

import static cn.dalrorix.love.ui.BuyOptionActivityTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileCertActivityTest extends WithServer {

    @After
    public void unpaid() {
        // Resets the answer set by a test, so it does not carry over to later tests.
        PayStandIn.answerForTests(null);
    }

    @Test
    public void certificationIsPaidThenValidated() throws Exception {
        String userId = signIn("13900001201", "6");
        // The lambda receives the channel and order, marks userId as paid on the server, and
        // reports success.
        PayStandIn.answerForTests((channel, order) -> {
            server.paid(userId);
            return true;
        });
        Activity cert = Robolectric.buildActivity(ProfileCertActivity.class).setup().get();
        cert.findViewById(R.id.cert_id).performClick();

        // started, shared from BuyOptionActivityTest, returns the next intent that cert started;
        // its "order" extra is a HashMap.
        Intent payRequest = started(cert);
        assertEquals("5", ((HashMap<?, ?>) payRequest.getSerializableExtra("order")).get("totalFee"));
        Activity pay = Screens.start(payRequest);
        pay.findViewById(R.id.pay_b_alipay).performClick();
        // Handing the pay result back to cert is what makes cert start the validation screen next.
        Steps.returnResult(cert, pay);

        Intent validateRequest = started(cert);
        assertEquals(IdValidateActivity.class.getName(), validateRequest.getComponent().getClassName());
        Activity validate = Screens.start(validateRequest);
        ((EditText) validate.findViewById(R.id.validate_et_name)).setText("张三");
        ((EditText) validate.findViewById(R.id.validate_et_number)).setText("110101199001011234");
        validate.findViewById(R.id.validate_btn_submit).performClick();
        // Handing the validation result back must finish cert with RESULT_OK.
        Steps.returnResult(cert, validate);
        assertTrue(cert.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cert).getResultCode());
    }

    @Test
    public void emptyFieldKeepsSubmitDisabled() throws Exception {
        // Here the server start is awaited, and no one signs in.
        waitForStart();
        Activity validate = Robolectric.buildActivity(IdValidateActivity.class).setup().get();
        assertFalse(validate.findViewById(R.id.validate_btn_submit).isEnabled());
        ((EditText) validate.findViewById(R.id.validate_et_name)).setText("张三");
        assertFalse(validate.findViewById(R.id.validate_btn_submit).isEnabled());
        ((EditText) validate.findViewById(R.id.validate_et_number)).setText("110101199001011234");
        assertTrue(validate.findViewById(R.id.validate_btn_submit).isEnabled());
    }
}
