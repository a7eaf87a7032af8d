/*
 * Verifies the SMS code for a reset flow: the user types the code sent to the phone number from
 * the starting intent, can ask for a new code, and on success moves to ResetPasswordActivity.
 * onCreate reads phoneNumber, imei and smsid from the intent, and a text watcher enables next only
 * while the code field is non-empty. Each server call runs on a SafeAsyncTask held in a field that
 * stays non-null while the task runs, so repeated taps start nothing new until onFinally clears
 * it. A resend replaces smsid, which the later validation sends along with the typed code.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.rest.ResetResponse;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.rest.SmsIdResponse;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Toaster;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * 验证
 */
public class ResetVerificationActivity extends BaseActivity {

    /** 下一步按钮 */
    @InjectView(R.id.btn_next)
    protected Button nextButton;

    /** 重发按钮 */
    @InjectView(R.id.btn_resend)
    protected Button resendButton;

    /** 验证码输入框 */
    @InjectView(R.id.reset_et_verification)
    protected EditText captchaEditText;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /** Rest 服务提供者 */
    @Inject
    RestServiceProvider restServiceProvider;

    /** 短信ID */
    private String smsid;

    /** 手机号 */
    private String phoneNumber;

    /** 手机IMEI号 */
    private String imei;

    /** 验证码 */
    private String captcha;

    /** 重发异步任务 */
    private SafeAsyncTask<SmsIdResponse> resendTask;

    /** 注册验证异步任务 */
    private SafeAsyncTask<ResetResponse> resetVerificationTask;

    /**
     * Created while the activity is constructed and attached to the code field in onCreate, where
     * each edit re-evaluates whether next is enabled.
     */
    private final TextWatcher watcher = validationTextWatcher();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar is dereferenced right after, so the view fields must already be bound once this
        // returns.
        setContentView(R.layout.activity_reset_verification);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The toolbar's up arrow behaves like the back key.
                onBackPressed();
            }
        });

        Intent i = getIntent();
        phoneNumber = i.getStringExtra("phoneNumber");
        imei = i.getStringExtra("imei");
        // A missing extra leaves its field null, and that null is what the later REST calls
        // receive.
        smsid = i.getStringExtra("smsid");

        captchaEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Enter submits only on key down, so one press fires once, and only while next is
                // enabled, which the watcher ties to a non-empty code.
                if (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_ENTER && nextButton.isEnabled()) {
                    handleResetVerification(nextButton);
                    handled = true;
                }
                return handled;
            }
        });
        captchaEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // The keyboard's Done action submits under the same enabled check; returning false
                // leaves other actions to their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE && nextButton.isEnabled()) {
                    handleResetVerification(nextButton);
                    handled = true;
                }
                return handled;
            }
        });
        captchaEditText.addTextChangedListener(watcher);
    }

    @OnClick(R.id.btn_resend)
    public void handleResend(View view) {
        // A non-null resendTask means a request is still running, so this tap is ignored.
        if (resendTask == null) {
            resendTask = new SafeAsyncTask<SmsIdResponse>() {
                @Override
                public SmsIdResponse call() throws Exception {
                    // Any status code other than 200, for example 400, becomes a RestException so
                    // the server's message reaches onException.
                    SmsIdResponse response = restServiceProvider.resetPhone(phoneNumber, imei);
                    RestResponse.Status status = response.getStatus();
                    if(status.getCode() != 200) {
                        throw new RestException(status.getMessage());
                    }
                    return response;
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    // RetrofitError failures get no toast here; for any other failure the message
                    // of its cause, or of the exception itself when it has no cause, is shown.
                    if(!(e instanceof RetrofitError)) {
                        final Throwable cause = e.getCause() != null ? e.getCause() : e;
                        if (cause != null) {
                            Toaster.showLong(ResetVerificationActivity.this, cause.getMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(SmsIdResponse response) {
                    // The new smsid replaces the one from the intent, so the next validation is
                    // checked against the latest SMS.
                    smsid = response.getSmsid();
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    // Cleared after success or failure alike, which allows another resend.
                    resendTask = null;
                }
            };
            resendTask.execute();
        }
    }

    @OnClick(R.id.btn_next)
    public void handleResetVerification(View view) {
        if (resetVerificationTask == null) {
            // The code is read on the UI thread when the button is tapped, so edits made after the
            // tap do not change what is sent.
            captcha = captchaEditText.getText().toString();
            resetVerificationTask = new SafeAsyncTask<ResetResponse>() {
                @Override
                public ResetResponse call() throws Exception {
                    // Sends the typed code with the current smsid; the same non-200 rule as resend
                    // applies.
                    ResetResponse response = restServiceProvider.resetValidate(captcha, smsid);
                    RestResponse.Status status = response.getStatus();
                    if(status.getCode() != 200) {
                        throw new RestException(status.getMessage());
                    }
                    return response;
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    if(!(e instanceof RetrofitError)) {
                        final Throwable cause = e.getCause() != null ? e.getCause() : e;
                        if (cause != null) {
                            Toaster.showLong(ResetVerificationActivity.this, cause.getMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(ResetResponse response) {
                    Intent i = new Intent(ResetVerificationActivity.this, ResetPasswordActivity.class);
                    i.putExtra("phoneNumber", phoneNumber);
                    // The phone number and the userId returned by the server go to the password
                    // step; this activity is not finished, so back returns here.
                    i.putExtra("userId", response.getUserId());
                    startActivity(i);
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    // Cleared after success or failure alike, so the user can retry with a
                    // corrected code.
                    resetVerificationTask = null;
                }
            };
            resetVerificationTask.execute();
        }
    }

    /**
     * Updates the UI to indicate whether the current input constitutes valid data.
     */
    private void updateUIWithValidation() {
        // Next is enabled exactly when the field holds at least one character; for example,
        // deleting the last digit disables it.
        boolean populated = populated(captchaEditText);
        nextButton.setEnabled(populated);
    }

    private boolean populated(EditText editText) {
        // length counts characters, so a field holding only spaces still counts as populated.
        return editText.length() > 0;
    }

    /**
     * TextWatcher which will validate any modified field within this Activity.
     */
    private TextWatcher validationTextWatcher() {
        return new TextWatcherAdapter() {
            // Runs after every edit, including a programmatic setText, so the button state always
            // follows the field.
            public void afterTextChanged(Editable s) {
                updateUIWithValidation();
            }
        };
    }
}
