/*
 * Checks the SMS captcha for a phone number and, once the server accepts it, opens the password
 * screen. The number, device id and sms id arrive as intent extras. Resend repeats the request
 * with the same number and device id and replaces the stored sms id. Validate sends the typed
 * captcha with whatever sms id is current at that moment. Each action has its own task field, so a
 * resend and a validation can run at the same time, but neither can run twice at once.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.rest.SmsIdResponse;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.SafeAsyncTask;

import javax.inject.Inject;

/**
 * 短信验证 of registration: the captcha from the SMS is checked against "smsid"; resend asks for
 * a new captcha and smsid. The password screen gets "phoneNumber" and "smsid".
 */
public class RegisterVerificationActivity extends BaseActivity {
    @Inject
    RestServiceProvider restServiceProvider;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.reset_et_verification)
    protected EditText captchaEditText;

    @InjectView(R.id.btn_next)
    protected Button nextButton;

    private String phoneNumber;
    private String imei;
    /**
     * Replaced by each successful resend and read by the validate task when it runs.
     */
    private String smsid;

    /**
     * Each is non-null only while its request runs; its onFinally sets it back to null.
     */
    private SafeAsyncTask<SmsIdResponse> resendTask;
    private SafeAsyncTask<RestResponse> validateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same screen as the reset's verification.
        setContentView(R.layout.activity_reset_verification);
        setUpToolbar(toolbar);

        Intent i = getIntent();
        phoneNumber = i.getStringExtra("phoneNumber");
        imei = i.getStringExtra("imei");
        smsid = i.getStringExtra("smsid");

        captchaEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Next is enabled only while the captcha field holds text.
                nextButton.setEnabled(editable.length() > 0);
            }
        });
    }

    @OnClick(R.id.btn_resend)
    public void handleResend(View view) {
        if (resendTask != null) {
            return;
        }
        resendTask = new SafeAsyncTask<SmsIdResponse>() {
            @Override
            public SmsIdResponse call() throws Exception {
                // Repeats the registration request with the number and device id from the intent;
                // the response carries a new sms id.
                return checked(restServiceProvider.registerPhone(phoneNumber, imei));
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                showFailure(e);
            }

            @Override
            public void onSuccess(SmsIdResponse response) {
                // The newest captcha is the one checked next.
                smsid = response.getSmsid();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                resendTask = null;
            }
        };
        resendTask.execute();
    }

    @OnClick(R.id.btn_next)
    public void handleValidate(View view) {
        if (validateTask != null) {
            return;
        }
        // The captcha is captured now on the main thread, but smsid is read later inside call. A
        // resend that finishes first therefore changes which id is sent.
        final String captcha = captchaEditText.getText().toString();
        validateTask = new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                return checked(restServiceProvider.registerValidate(captcha, smsid));
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                showFailure(e);
            }

            @Override
            public void onSuccess(RestResponse response) {
                Intent i = new Intent(RegisterVerificationActivity.this, RegisterPasswordActivity.class);
                i.putExtra("phoneNumber", phoneNumber);
                // RegisterPasswordActivity sends this sms id with the password when it registers.
                i.putExtra("smsid", smsid);
                // No progress dialog is shown and this screen is not finished, so it stays below
                // the password screen.
                startActivity(i);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                validateTask = null;
            }
        };
        validateTask.execute();
    }
}
