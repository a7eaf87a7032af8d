/*
 * Sends a name and an identity number to the server for validation. Text watchers keep the submit
 * button enabled only while both fields hold text, and the Enter key or the keyboard's Done action
 * on the number field submits only when the button is enabled. handleSubmit shows a progress
 * dialog, runs validate in a SafeAsyncTask and always hides the dialog at the end. A 200 status
 * shows a success toast, returns RESULT_OK and closes the screen; any other status shows the
 * server's message.
 */
package cn.dalrorix.love.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.R;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Toaster;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * 身份验证
 */
public class IdValidateActivity extends BaseActivity {

    @InjectView(R.id.toolbar) Toolbar toolbar;

    @InjectView(R.id.validate_et_name) EditText nameEditText;
    @InjectView(R.id.validate_et_number) EditText numberEditText;
    @InjectView(R.id.validate_btn_submit) Button submitButton;

    @Inject RestServiceProvider restServiceProvider;

    /**
     * Copied from the fields on the main thread in handleSubmit, so call() reads the values as
     * they were at submit time, not the views.
     */
    private String name;
    private String number;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_id_validate);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onBackPressed();
            }
        });

        nameEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {
                updateUIWithValidation();
            }
        });
        numberEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(final Editable s) {
                updateUIWithValidation();
            }
        });
        numberEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                // Key events come for both press and release; checking ACTION_DOWN makes each
                // Enter press submit only once.
                if ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // Returning true only when submitting leaves Enter to its default handling
                    // while the form is incomplete.
                    if (submitButton.isEnabled()) {
                        handleSubmit(submitButton);
                        return true;
                    }
                }

                return false;
            }
        });
        numberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Done submits only under the same enabled-button rule as a click.
                if ((actionId == EditorInfo.IME_ACTION_DONE) && submitButton.isEnabled()) {
                    handleSubmit(submitButton);
                    return true;
                }

                return false;
            }
        });
    }

    @OnClick(R.id.validate_btn_submit)
    public void handleSubmit(View view) {
        // The dialog is shown before the task starts and hidden only in onFinally, which runs on
        // success and on error.
        showProgressDialog();
        name = nameEditText.getText().toString();
        number = numberEditText.getText().toString();
        new SafeAsyncTask<RestResponse>() {

            @Override public RestResponse call() throws Exception {
                return restServiceProvider.validate(name, number);
            }

            @Override protected void onException(final Exception e) throws RuntimeException {
                // RetrofitError failures show no toast; others show the message of the cause, or
                // of the exception itself if it has no cause.
                if (!(e instanceof RetrofitError)) {
                    final Throwable cause = ((e.getCause() != null) ? e.getCause() : e);
                    if (cause != null) {
                        Toaster.showLong(IdValidateActivity.this, cause.getMessage());
                    }
                }
            }

            @Override public void onSuccess(RestResponse response) {
                RestResponse.Status status = response.getStatus();

                if (status.getCode() == 200) {
                    Toaster.showLong(IdValidateActivity.this, R.string.message_success_validate_id);

                    // RESULT_OK tells the caller the validation passed; failures keep this screen
                    // open.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    Toaster.showLong(IdValidateActivity.this, status.getMessage());
                }
            }

            @Override protected void onFinally() throws RuntimeException {
                hideProgressDialog();
            }
        }.execute();
    }

    private void updateUIWithValidation() {
        // Both fields must be non-empty for the button to be enabled.
        final boolean populated = populated(nameEditText) && populated(numberEditText);
        submitButton.setEnabled(populated);
    }

    private boolean populated(final EditText editText) {
        // Only length counts, so a field holding just a space counts as filled.
        return editText.length() > 0;
    }
}
