/*
 * Settings screen that opens one sub-screen per entry row and logs out. handleEntry maps the
 * clicked row's id to a screen class and starts it on top, leaving this screen in place.
 * handleLogout clears the account through the injected AccountManager, then replaces the whole
 * task with the login screen.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.account.AccountManager;

import javax.inject.Inject;

/**
 * Settings, from the drawer: password change, notices, help, about, and logout.
 */
public class SettingActivity extends BaseActivity {

    @Inject
    AccountManager accountManager;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setUpToolbar(toolbar);
    }

    @OnClick({R.id.setting_tv_modify_password, R.id.setting_tv_intent, R.id.setting_tv_help, R.id.setting_tv_about})
    public void handleEntry(View view) {
        Class<?> screen;
        // Any id besides the first three, setting_tv_about included, falls to the default and
        // opens AboutActivity.
        switch (view.getId()) {
            case R.id.setting_tv_modify_password:
                screen = ModifyPassWordActivity.class;
                break;
            case R.id.setting_tv_intent:
                screen = IntentSettingActivity.class;
                break;
            case R.id.setting_tv_help:
                screen = HelpActivity.class;
                break;
            default:
                screen = AboutActivity.class;
                break;
        }
        startActivity(new Intent(this, screen));
    }

    /**
     * Logout forgets the current account, so the next start offers login instead of logging in.
     * The screens behind this one are closed.
     */
    @OnClick(R.id.setting_b_logout)
    public void handleLogout(View view) {
        // The account is cleared before the login screen is started.
        accountManager.logout();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity in the task, so back from the login screen
        // cannot return to the signed-in screens; finish() ends this one as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
