/*
 * Shows four message-notice switches that read and write ImManager directly. A fifth, the
 * system-notice switch, is first sent to the server through modifySystemIntent and saved in the
 * default shared preferences only after that succeeds. onCreate fills every box from its stored
 * value, and each tap takes effect at once, with no separate save step.
 */
package cn.dalrorix.love.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.im.ImManager;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Toaster;

import javax.inject.Inject;

/**
 * Notice settings: the message notifications ImManager stores, and whether the server sends
 * system notices. Each switch opens in its stored state.
 */
public class IntentSettingActivity extends BaseActivity {

    @Inject
    RestServiceProvider restServiceProvider;

    @Inject
    AccountManager accountManager;

    @Inject
    ImManager imManager;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.intent_cb_sound_and_vibrate)
    CheckBox soundAndVibrateCheckBox;

    @InjectView(R.id.intent_cb_sound)
    CheckBox soundCheckBox;

    @InjectView(R.id.intent_cb_vibrate)
    CheckBox vibrateCheckBox;

    @InjectView(R.id.intent_cb_speaker)
    CheckBox speakerCheckBox;

    @InjectView(R.id.intent_cb_system)
    CheckBox systemCheckBox;

    /**
     * The default shared preferences, opened in onCreate and written in handleSystem's success
     * callback.
     */
    SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_setting);
        setUpToolbar(toolbar);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        soundAndVibrateCheckBox.setChecked(imManager.isNotifyBySoundAndVibrate());
        soundCheckBox.setChecked(imManager.isNoticeBySound());
        vibrateCheckBox.setChecked(imManager.isNoticedByVibrate());
        speakerCheckBox.setChecked(imManager.isUseSpeaker());
        // System notices are on until the user turns them off.
        systemCheckBox.setChecked(preferences.getBoolean(Constants.KEY_OPTION_SYSTEM_SETTING, true));
    }

    @OnClick({R.id.intent_cb_sound_and_vibrate, R.id.intent_cb_sound, R.id.intent_cb_vibrate, R.id.intent_cb_speaker})
    public void handleNotify(View view) {
        // A CheckBox toggles before its click listener runs, so this is the state the user just
        // chose.
        boolean checked = ((CheckBox) view).isChecked();
        switch (view.getId()) {
            case R.id.intent_cb_sound_and_vibrate:
                imManager.setNotifyBySoundAndVibrate(checked);
                break;
            case R.id.intent_cb_sound:
                imManager.setNoticeBySound(checked);
                break;
            case R.id.intent_cb_vibrate:
                imManager.setNoticedByVibrate(checked);
                break;
            // Among the ids bound to this handler, only the speaker box reaches default.
            default:
                imManager.setUseSpeaker(checked);
                break;
        }
    }

    /**
     * The server is told first; the switch is stored only when it agrees, and goes back otherwise.
     */
    @OnClick(R.id.intent_cb_system)
    public void handleSystem(View view) {
        // Read on the main thread before the task starts and captured for the callbacks, which
        // either revert to the opposite of this value or store it.
        final boolean checked = systemCheckBox.isChecked();
        // Disabled so the box cannot be toggled again while the request is pending; onFinally
        // turns it back on.
        systemCheckBox.setEnabled(false);
        new SafeAsyncTask<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // checked(...) here is BaseActivity's status check, not the boolean of the same
                // name; the server gets "1" for on and "0" for off.
                checked(restServiceProvider.modifySystemIntent(accountManager.getUserId(), checked ? "1" : "0"));
                return true;
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                // Undoing the toggle keeps the box matching the stored preference, which was not
                // written.
                systemCheckBox.setChecked(!checked);
                showFailure(e);
            }

            @Override
            public void onSuccess(Boolean success) {
                // commit writes synchronously; the stored value becomes the box's state the next
                // time onCreate runs.
                preferences.edit().putBoolean(Constants.KEY_OPTION_SYSTEM_SETTING, checked).commit();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                systemCheckBox.setEnabled(true);
            }
        }.execute();
    }
}
