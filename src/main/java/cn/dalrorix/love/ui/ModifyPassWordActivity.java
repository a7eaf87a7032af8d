/*
 * Checks the typed passwords, then sends the change to the server in a background task. Once that
 * succeeds, it stores the new password in the saved account and closes the screen. A progress
 * dialog covers the request, and onFinally hides it whatever the outcome.
 */
package cn.dalrorix.love.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.account.Account;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.Toaster;

import javax.inject.Inject;

/**
 * Changes the password: the old one, and the new one typed twice.
 */
public class ModifyPassWordActivity extends BaseActivity {

    @Inject
    RestServiceProvider restServiceProvider;

    @Inject
    AccountManager accountManager;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.modify_et_old_password)
    EditText oldPasswordEditText;

    @InjectView(R.id.modify_et_new_password)
    EditText newPasswordEditText;

    @InjectView(R.id.modify_et_confirm_password)
    EditText confirmPasswordEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass_word);
        setUpToolbar(toolbar);
    }

    /**
     * An empty field or two different new passwords are refused here, before any request.
     */
    @OnClick(R.id.modify_b_confirm)
    public void handleConfirm(View view) {
        // The fields are read before the task starts and captured as finals for it to use.
        final String oldPassword = oldPasswordEditText.getText().toString();
        final String newPassword = newPasswordEditText.getText().toString();
        if (Strings.isEmpty(oldPassword) || Strings.isEmpty(newPassword)) {
            Toaster.showLong(this, R.string.modify_password_empty);
            return;
        }
        // The comparison is exact, with no trimming: new "abc" with confirm "abc " is a mismatch.
        // An empty confirm field also lands here, since the new password is already known to be
        // non-empty.
        if (!newPassword.equals(confirmPasswordEditText.getText().toString())) {
            Toaster.showLong(this, R.string.modify_password_mismatch);
            return;
        }
        showProgressDialog();
        new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // If the request or checked throws, the lines below are skipped, so the saved
                // account is left unchanged and onException shows the error.
                checked(restServiceProvider.modifyPassWord(accountManager.getUserId(), oldPassword, newPassword));
                // The saved account logs in at the next start, so it keeps the new password.
                Account account = accountManager.getCurrentAccount();
                account.setPassword(newPassword);
                accountManager.postRegistered(account);
                return true;
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                showFailure(e);
            }

            @Override
            public void onSuccess(Boolean success) {
                Toaster.showLong(ModifyPassWordActivity.this, R.string.modify_password_success);
                // The screen closes only on success; after a failure it stays open with the fields
                // still filled.
                finish();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                hideProgressDialog();
            }
        }.execute();
    }
}
