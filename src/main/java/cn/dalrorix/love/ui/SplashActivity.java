package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.LoveApp;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.Account;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.util.SafeAsyncTask;

import javax.inject.Inject;

/**
 * Launcher. Waits for LoveApp's start-up, then logs in the saved account or the visitor with a
 * stored gender and opens MainActivity; anyone else chooses login or a visitor's look around.
 */
public class SplashActivity extends BaseActivity {
    @Inject
    AccountManager accountManager;

    @InjectView(R.id.splash_ll_choices)
    LinearLayout choicesLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The account manager is usable only once LoveApp's background start-up has ended.
                while (!LoveApp.getInstance().hasInited()) {
                    Thread.sleep(100);
                }
                Account account = accountManager.getCurrentAccount();
                if (account != null) {
                    return accountManager.login(account);
                }
                if (accountManager.isVisitorRegistered()) {
                    return accountManager.visitorLogin();
                }
                return false;
            }

            @Override
            protected void onException(final Exception e) throws RuntimeException {
                // A failed login leaves the choice to the user.
                showFailure(e, R.string.splash_login_failed);
                choicesLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(final Boolean loggedIn) {
                if (loggedIn) {
                    // A first login goes through the profile steps before the main screen.
                    startActivity(new Intent(SplashActivity.this,
                            accountManager.isFirstLogin() ? RegisterGenderActivity.class : MainActivity.class));
                    finish();
                } else {
                    choicesLayout.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    @OnClick(R.id.splash_b_login)
    public void handleLogin(final View view) {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @OnClick(R.id.splash_b_tour)
    public void handleTour(final View view) {
        startActivity(new Intent(this, RegisterTourGenderActivity.class));
        finish();
    }
}
