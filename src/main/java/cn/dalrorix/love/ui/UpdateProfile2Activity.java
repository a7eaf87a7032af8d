/*
 * Collects the birthday and ID number on the second profile step and sends them with the stored
 * gender and a derived age. The picker starts on a default date and cannot go past today. A tap on
 * next reads every value on the main thread, then runs one background update at a time, guarded by
 * updateTask, and opens the third step on success. Skip opens that step without sending, and this
 * screen stays on the stack either way.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.account.AccountManager;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.SafeAsyncTask;

import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Second profile step: the birthday (with the age in calendar years, as the profile screen counts
 * it) and the ID number, sent with the gender chosen before. Skip moves on without sending.
 */
public class UpdateProfile2Activity extends BaseActivity {
    @Inject
    RestServiceProvider restServiceProvider;
    @Inject
    AccountManager accountManager;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.dp_birthday)
    protected DatePicker birthdayDatePicker;

    @InjectView(R.id.et_identity)
    protected EditText identityEditText;

    @InjectView(R.id.btn_next)
    protected Button nextButton;

    /**
     * Non-null during a send and reset in onFinally, so extra taps are ignored until the send
     * ends, and a failure allows a retry.
     */
    private SafeAsyncTask<RestResponse> updateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile_2);
        setUpToolbar(toolbar);

        // Starts in 1990, as the profile screen's birthday picker does.
        birthdayDatePicker.setMaxDate(System.currentTimeMillis());
        // DatePicker months count from 0, so 0 is January.
        birthdayDatePicker.updateDate(Constants.DEFAULT_BIRTHDAY_YEAR, 0, Constants.DEFAULT_BIRTHDAY_DAY);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.update_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_skip:
                invokeNext();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void invokeNext() {
        startActivity(new Intent(this, UpdateProfile3Activity.class));
    }

    @OnClick(R.id.btn_next)
    public void handleUpdate(View view) {
        if (updateTask != null) {
            return;
        }
        // The gender is stored as text and must parse as a decimal integer.
        final int gender = Integer.parseInt(accountManager.getUserGender());
        final int year = birthdayDatePicker.getYear();
        // Counts calendar years only: a birthday ten years before the current year gives 10, even
        // before this year's birthday has come.
        final int age = Calendar.getInstance().get(Calendar.YEAR) - year;
        // The 0-based month is shifted by one and every field is zero-padded, so month index 2 and
        // day 5 end in -03-05; Locale.US keeps the digits ASCII.
        final String birthday = String.format(Locale.US, "%04d-%02d-%02d", year,
                birthdayDatePicker.getMonth() + 1, birthdayDatePicker.getDayOfMonth());
        // Sent as typed, even when empty.
        final String identity = identityEditText.getText().toString();
        updateTask = new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                return checked(restServiceProvider.update2(gender, age, birthday, identity));
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                showFailure(e);
            }

            @Override
            public void onSuccess(RestResponse response) {
                invokeNext();
            }

            @Override
            protected void onFinally() throws RuntimeException {
                updateTask = null;
            }
        };
        updateTask.execute();
    }
}
