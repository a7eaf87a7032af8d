package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.rest.SmsIdResponse;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.SafeAsyncTask;

import javax.inject.Inject;

/**
 * 手机注册: the number goes to the server with the device id, the server texts a captcha to it,
 * and the verification screen gets "phoneNumber", "imei" and "smsid". ResetPhoneActivity is the
 * same screen for a password reset.
 */
public class RegisterPhoneActivity extends BaseActivity {
    @Inject
    RestServiceProvider restServiceProvider;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.et_phone_number)
    protected EditText phoneEditText;

    @InjectView(R.id.btn_next)
    protected Button nextButton;

    private SafeAsyncTask<SmsIdResponse> phoneTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        setUpToolbar(toolbar);

        // Next stays disabled (as the layout starts it) while the number is empty.
        phoneEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                nextButton.setEnabled(editable.length() > 0);
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void handleNext(View view) {
        if (phoneTask != null) {
            return;
        }
        final String phoneNumber = phoneEditText.getText().toString();
        // The device id stands in for the IMEI, which apps can no longer read.
        final String imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        phoneTask = new SafeAsyncTask<SmsIdResponse>() {
            @Override
            public SmsIdResponse call() throws Exception {
                return checked(sendPhone(phoneNumber, imei));
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                showFailure(e);
            }

            @Override
            public void onSuccess(SmsIdResponse response) {
                Intent i = new Intent(RegisterPhoneActivity.this, verificationActivity());
                i.putExtra("phoneNumber", phoneNumber);
                i.putExtra("imei", imei);
                i.putExtra("smsid", response.getSmsid());
                startActivity(i);
            }

            @Override
            protected void onFinally() throws RuntimeException {
                phoneTask = null;
            }
        };
        phoneTask.execute();
    }

    /** Asks the server to text a captcha to the number. */
    protected SmsIdResponse sendPhone(String phoneNumber, String imei) {
        return restServiceProvider.registerPhone(phoneNumber, imei);
    }

    /** The screen where the captcha is typed. */
    protected Class<?> verificationActivity() {
        return RegisterVerificationActivity.class;
    }
}
