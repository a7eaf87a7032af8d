/*
 * Takes a password for the phone number verified earlier and registers it with the server against
 * the sms id; on success it logs the new account in and moves on. handleSubmit runs submit on a
 * background task behind a progress dialog, and nextIntent picks the following screen. Both are
 * protected, so a subclass can change the request and the destination while keeping the task
 * handling. The phone number and sms id are read from the intent in onCreate, before any tap can
 * reach submit.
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
import cn.dalrorix.love.account.Account;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.rest.RegisterResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.SafeAsyncTask;

import javax.inject.Inject;

/**
 * 设置密码: creates the account of the verified "phoneNumber"/"smsid", stores it as the current
 * account and logs it in, then asks for the gender. ResetPasswordActivity is the same screen for a
 * new password.
 */
public class RegisterPasswordActivity extends BaseActivity {
    @Inject
    RestServiceProvider restServiceProvider;
    @Inject
    AccountManager accountManager;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.et_password)
    protected EditText passwordEditText;

    @InjectView(R.id.btn_next)
    protected Button nextButton;

    /**
     * Read once from the intent; null if the previous screen did not pass them.
     */
    private String phoneNumber;
    private String smsid;

    /**
     * Non-null only while a request runs; blocks a second submit.
     */
    private SafeAsyncTask<Boolean> registerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_password);
        setUpToolbar(toolbar);

        phoneNumber = getIntent().getStringExtra("phoneNumber");
        smsid = getIntent().getStringExtra("smsid");

        passwordEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The button tracks whether the field is empty: enabled after any character,
                // disabled again when cleared.
                nextButton.setEnabled(editable.length() > 0);
            }
        });
    }

    @OnClick(R.id.btn_next)
    public void handleSubmit(View view) {
        if (registerTask != null) {
            return;
        }
        // The text is read on the main thread before the task starts, because call runs in the
        // background.
        final String password = passwordEditText.getText().toString();
        // Hidden again in onFinally, so it goes away after both success and failure.
        showProgressDialog();
        registerTask = new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return submit(password);
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                showFailure(e);
            }

            @Override
            public void onSuccess(Boolean result) {
                startActivity(nextIntent());
            }

            @Override
            protected void onFinally() throws RuntimeException {
                hideProgressDialog();
                registerTask = null;
            }
        };
        registerTask.execute();
    }

    /** Sends the password; runs in the background. */
    protected boolean submit(String password) throws Exception {
        // If this throws, no account is built or stored; the user id and both hx credentials come
        // from the response.
        RegisterResponse response = checked(restServiceProvider.register(password, smsid));
        Account account = new Account();
        account.setName(phoneNumber);
        account.setPassword(password);
        account.setUserId(response.getUserId());
        account.setHxUsername(response.getUsername_hx());
        account.setHxPassword(response.getPasswd_hx());
        // The account is handed to the manager before login, and login's boolean becomes the task
        // result.
        accountManager.postRegistered(account);
        return accountManager.login(account);
    }

    /** The screen that follows once the password is in. */
    protected Intent nextIntent() {
        return new Intent(this, RegisterGenderActivity.class);
    }
}
