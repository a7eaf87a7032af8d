package cn.dalrorix.love.ui;

import android.content.Intent;

/**
 * 重置密码: the password screen of registration, setting a new password for the verified "userId",
 * then back to the login screen.
 */
public class ResetPasswordActivity extends RegisterPasswordActivity {

    @Override
    protected boolean submit(String password) throws Exception {
        checked(restServiceProvider.resetPassword(getIntent().getStringExtra("userId"), password));
        return true;
    }

    @Override
    protected Intent nextIntent() {
        // Back to the login screen below, closing the reset screens above it.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }
}
