/*
 * Lets a visitor pick a gender, stores it with the account manager, logs in as a visitor in the
 * background and, on success, opens the main screen in place of this one. Both buttons lead to
 * visitorLogin, which keeps no task field.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.util.SafeAsyncTask;

import javax.inject.Inject;

/**
 * A visitor picks a gender, which is stored, and looks around as a visitor of that gender.
 */
public class RegisterTourGenderActivity extends BaseActivity {
    @Inject
    AccountManager accountManager;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_tour_gender);
        // Here the toolbar becomes the action bar directly, not through setUpToolbar as on the
        // other screens.
        setSupportActionBar(toolbar);
    }

    @OnClick(R.id.tour_gender_b_male)
    public void handleMale(final View view) {
        visitorLogin(Constants.GENDER_MALE);
    }

    @OnClick(R.id.tour_gender_b_female)
    public void handleFemale(final View view) {
        visitorLogin(Constants.GENDER_FEMALE);
    }

    private void visitorLogin(int gender) {
        // The gender is saved before the login starts, so it stays stored even if the login then
        // fails.
        accountManager.setVisitorGender(String.valueOf(gender));
        showProgressDialog();
        new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return accountManager.visitorLogin();
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                // The failure is shown with the splash screen's login-failed string.
                showFailure(e, R.string.splash_login_failed);
            }

            @Override
            public void onSuccess(final Boolean result) {
                final Intent intent = new Intent(RegisterTourGenderActivity.this, MainActivity.class);
                // CLEAR_TOP closes any activities above an existing MainActivity in the task, and
                // finish drops this screen, so Back does not return to the gender choice.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                hideProgressDialog();
            }
        }.execute();
    }
}
