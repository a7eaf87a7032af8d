/*
 * Lets the user report another user: reason checkboxes plus a free-text field are combined into
 * one text, which is posted together with the current account's id and the target user's id. The
 * chosen reasons also go back to the caller as the activity result. onCreate reads the target id
 * from the launching intent and registers the activity on each checkbox. onCheckedChanged keeps
 * showInfos in step with the checked boxes, and handleConfirm builds the text and runs the submit
 * in the background. finish, reached from back navigation or after a successful submit, puts
 * showInfos into the result intent.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.account.Account;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Toaster;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * 投诉.
 */
public class ComplaintActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @Inject EventBus eventBus;

    /**
     * accountManager supplies the reporting user's id and restServiceProvider performs the submit
     * call; both are used only inside the background task.
     */
    @Inject AccountManager accountManager;
    @Inject RestServiceProvider restServiceProvider;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.complaint_cb_other) CheckBox otherCheckBox;
    @InjectView(R.id.complaint_cb_nickname_somewhat) CheckBox nicknameCheckBox;
    @InjectView(R.id.complaint_cb_violence) CheckBox violenceCheckBox;
    @InjectView(R.id.complaint_cb_cheat) CheckBox cheatCheckBox;
    @InjectView(R.id.complaint_cb_harass) CheckBox harassCheckBox;
    @InjectView(R.id.complaint_cb_surrogacy) CheckBox surrogacyCheckBox;
    @InjectView(R.id.complaint_cb_wineholder) CheckBox wineholderCheckBox;
    @InjectView(R.id.complaint_cb_fraud) CheckBox fraudCheckBox;
    @InjectView(R.id.complaint_cb_lawbroken) CheckBox lawbrokenCheckBox;
    @InjectView(R.id.complaint_input_other) EditText inputOtherEditText;
    @InjectView(R.id.complaint_btn_confirm) Button confirmButton;

    /**
     * Maps a fixed key per checked reason (for example "complaint_fraud") to that reason's
     * localized label. Being a HashMap, it iterates in no set order, so the joined text need not
     * follow the on-screen checkbox order.
     */
    HashMap<String, String> showInfos;

    /**
     * Non-null only while a submit is running; onFinally resets it, which is what lets the confirm
     * button act again.
     */
    private SafeAsyncTask<Boolean> submitTask;

    /**
     * Falls back to -1 when the intent has no "dest_user_id"; that value is then sent as the text
     * "-1".
     */
    private long destUserId; // 被投诉用户的id
    private String content = "";
    /**
     * Passed to setResult on every finish, whether or not a complaint was actually submitted.
     */
    public static final int RESULT_CODE = 1;
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Toolbar up goes through onBackPressed to finish, so this path also delivers the result
        // intent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        Intent intent = getIntent();
        destUserId =  intent.getLongExtra("dest_user_id",-1L);

        showInfos = new HashMap<String,String>();
        otherCheckBox.setOnCheckedChangeListener(this);
        nicknameCheckBox.setOnCheckedChangeListener(this);
        violenceCheckBox.setOnCheckedChangeListener(this);
        cheatCheckBox.setOnCheckedChangeListener(this);
        harassCheckBox.setOnCheckedChangeListener(this);
        surrogacyCheckBox.setOnCheckedChangeListener(this);
        wineholderCheckBox.setOnCheckedChangeListener(this);
        fraudCheckBox.setOnCheckedChangeListener(this);
        lawbrokenCheckBox.setOnCheckedChangeListener(this);
    }

    /**
     * Calls finish directly, so closing by back always passes through the result-setting code in
     * finish.
     */
    @Override public void onBackPressed() {
        finish();
    }

    /**
     * Each close path (back, toolbar up, successful submit) ends here, so the caller always
     * receives showInfos under "show_info" with RESULT_CODE.
     */
    @Override public void finish() {
        Intent intent = new Intent();
        intent.putExtra("show_info", showInfos);
        setResult(RESULT_CODE,intent);
        super.finish();
    }

    /**
     * Maps the checkbox id to a key and a localized label. An id not listed leaves key null and
     * changes nothing. Checking a box puts the pair and unchecking removes it, so toggling a box
     * twice leaves the map as it was.
     */
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String key = null;
        String value =  null;
        switch (buttonView.getId()){
            case R.id.complaint_cb_other:
                key = "complaint_other";
                value = getString(R.string.label_complaint_other);
                break;
            case R.id.complaint_cb_nickname_somewhat:
                key = "complaint_nickname";
                value = getString(R.string.label_complaint_nickname_somewhat);
                break;
            case R.id.complaint_cb_violence:
                key = "complaint_violence";
                value = getString(R.string.label_complaint_violence);
                break;
            case R.id.complaint_cb_cheat:
                key = "complaint_cheat";
                value = getString(R.string.label_complaint_cheat);
                break;
            case R.id.complaint_cb_harass:
                key = "complaint_harass";
                value = getString(R.string.label_complaint_harass);
                break;
            case R.id.complaint_cb_surrogacy:
                key = "complaint_surrogacy";
                value = getString(R.string.label_complaint_surrogacy);
                break;
            case R.id.complaint_cb_wineholder:
                key = "complaint_wineholder";
                value = getString(R.string.label_complaint_wineholder);
                break;
            case R.id.complaint_cb_fraud:
                key = "complaint_fraud";
                value = getString(R.string.label_complaint_fraud);
                break;
            case R.id.complaint_cb_lawbroken:
                key = "complaint_lawbroken";
                value = getString(R.string.label_complaint_lawbroken);
                break;
        }
        if(key != null){
            if (isChecked){
                showInfos.put(key,value);
            }else {
                showInfos.remove(key);
            }
        }
    }

    /**
     * Builds one comma-joined text from the checked reasons plus the free text and submits it.
     * While a submission is pending (submitTask not null) further taps do nothing, so a complaint
     * cannot be sent twice at once.
     */
    @OnClick(R.id.complaint_btn_confirm) public void handleConfirm(View view) {
        if(submitTask == null){
            // rebuild the text from scratch so a retry does not repeat it
            content = "";
            // Each label is followed by a comma, then the free text is appended. With labels A and
            // B checked and the text "spam", content is "A,B,spam". With A checked and no text it
            // is "A,", and with nothing checked it is just the text.
            Iterator iter = showInfos.keySet().iterator();
            while (iter.hasNext()){
                content = content + showInfos.get(iter.next())+",";
            }
            content = content + inputOtherEditText.getText().toString();
            // Only a completely empty result is rejected. One checked reason with no text still
            // passes, since its label and comma give a length of at least 1.
            if(content.length() < 1){
                Toaster.showLong(ComplaintActivity.this,R.string.setting_feedback);
            }else {
                submitTask = new SafeAsyncTask<Boolean>() {
                    @Override public Boolean call() throws Exception {
                        // Runs off the main thread and expects a current account to exist.
                        Account account = accountManager.getCurrentAccount();
                        String userId = account.getUserId();
                        RestResponse response = restServiceProvider.submitComplaint(userId, destUserId+"", content);
                        RestResponse.Status status = response.getStatus();
                        // Only status code 200 counts as success. Any other code becomes a
                        // RestException carrying the server's message, which onException then
                        // shows.
                        if (status.getCode() == 200) {
                            return true;
                        } else {
                            throw new RestException(status.getMessage());
                        }
                    }

                    @Override
                    protected void onException(Exception e) throws RuntimeException {
                        // A RetrofitError shows no toast here. Any other exception shows its
                        // cause's message, or its own message when it has no cause.
                        if (!(e instanceof RetrofitError)) {
                            final Throwable cause = ((e.getCause() != null) ? e.getCause() : e);
                            if (cause != null) {
                                Toaster.showLong(ComplaintActivity.this, cause.getMessage());
                            }
                        }
                    }

                    @Override public void onSuccess(Boolean success) {
                        Toaster.showLong(ComplaintActivity.this, R.string.setting_complaint_submit_success);
                        // Closing after success sends showInfos back to the caller through finish.
                        finish();
                    }

                    @Override
                    protected void onFinally() throws RuntimeException {
                        // Cleared after success and failure alike, so the user can tap confirm
                        // again to retry after an error.
                        submitTask = null;
                    }
                };
                submitTask.execute();
            }
        }
    }
}
