/*
 * Sends the chosen gender to the server and, once the server accepts it, records it with the
 * account manager and opens the first profile screen. Both buttons go through updateGender, and
 * its single task field allows one request at a time.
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
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.SafeAsyncTask;

import javax.inject.Inject;

/**
 * 选择性别: the first profile step of a new account. The gender goes to the server and is kept
 * with the account, then the profile steps follow.
 */
public class RegisterGenderActivity extends BaseActivity {
    @Inject
    RestServiceProvider restServiceProvider;
    @Inject
    AccountManager accountManager;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Non-null only while a request runs; onFinally clears it after success and failure alike.
     */
    private SafeAsyncTask<RestResponse> genderTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_gender);
        setUpToolbar(toolbar);
    }

    @OnClick(R.id.btn_male)
    public void handleMale(View view) {
        updateGender(Constants.GENDER_MALE);
    }

    @OnClick(R.id.btn_female)
    public void handleFemale(View view) {
        updateGender(Constants.GENDER_FEMALE);
    }

    private void updateGender(final int gender) {
        // A tap during a running request is dropped, not queued.
        if (genderTask != null) {
            return;
        }
        genderTask = new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                // The account manager is only updated after this call returns; if it throws,
                // onException shows the error and no gender is stored locally.
                RestResponse response = checked(restServiceProvider.update2(gender));
                // The gender is stored as its decimal string, so a gender of 1 is kept as "1".
                accountManager.postRegisterGender(String.valueOf(gender));
                accountManager.setUserGender(String.valueOf(gender));
                return response;
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                showFailure(e);
            }

            @Override
            public void onSuccess(RestResponse response) {
                // This screen is not finished, so Back returns to it.
                startActivity(new Intent(RegisterGenderActivity.this, UpdateProfile1Activity.class));
            }

            @Override
            protected void onFinally() throws RuntimeException {
                genderTask = null;
            }
        };
        genderTask.execute();
    }
}
