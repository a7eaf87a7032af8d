/*
 * Sends the trimmed feedback text, with the current account's user id, to submitFeedBack in a
 * SafeAsyncTask, and keeps the progress dialog up until the task ends. On success it toasts, sets
 * RESULT_OK and closes the screen. On failure the screen stays open with the text still in place,
 * so the user can try again.
 */
package cn.dalrorix.love.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.Toaster;

import javax.inject.Inject;

/**
 * Writes a feedback for HelpActivity; a submitted one returns RESULT_OK so the list reloads.
 */
public class FeedBackActivity extends BaseActivity {

    @Inject AccountManager accountManager;
    @Inject RestServiceProvider restServiceProvider;

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.feedback_et_content) EditText contentEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        setUpToolbar(toolbar);
    }

    @OnClick(R.id.feedback_b_submit)
    public void handleSubmit(View view) {
        final String content = contentEditText.getText().toString().trim();
        // Blank or whitespace-only text stops here, and no request is made.
        if (Strings.isEmpty(content)) {
            Toaster.showLong(this, R.string.message_empty_feedback);
            return;
        }
        showProgressDialog();
        new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                // A status other than 200 makes checked throw, and the task reports that through
                // onException.
                return checked(restServiceProvider.submitFeedBack(accountManager.getCurrentAccount().getUserId(), content));
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                // Two toasts may show: the cause's message from showFailure, which shows none for
                // a RetrofitError, and then the fixed failure text.
                showFailure(e);
                Toaster.showLong(FeedBackActivity.this, R.string.setting_feedback_add_faild);
            }

            @Override
            public void onSuccess(RestResponse response) {
                Toaster.showLong(FeedBackActivity.this, R.string.message_success_feedback);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                // Hides the dialog after both success and failure.
                hideProgressDialog();
            }
        }.execute();
    }
}
