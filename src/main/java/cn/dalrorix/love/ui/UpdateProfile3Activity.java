/*
 * Third profile step, where the user enters height, weight, profession, income and education. In
 * onCreate, text watchers and spinner listeners copy each UI change into plain fields, so the
 * fields always mirror the screen. Pressing Next starts a task that sends those fields through
 * restServiceProvider.update3. A 200 status opens UpdateProfile4Activity; any other outcome shows
 * the error message as a toast. The Skip menu item opens the next step without sending anything.
 * updateTask is non-null only while a request is running, and that blocks a second request until
 * onFinally clears it.
 */
package cn.dalrorix.love.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.Option;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Toaster;

import java.util.List;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class UpdateProfile3Activity extends BaseActivity {
    @Inject
    RestServiceProvider restServiceProvider;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.et_height)
    protected EditText heightEditText;
    @InjectView(R.id.et_weight)
    protected EditText weightEditText;

    @InjectView(R.id.spinner_profession)
    protected Spinner professionSpinner;
    @InjectView(R.id.spinner_income)
    protected Spinner incomeSpinner;
    @InjectView(R.id.spinner_education)
    protected Spinner educationSpinner;

    @InjectView(R.id.btn_next)
    protected Button nextButton;

    /**
     * Whole numbers parsed from the edit texts; 0 means the field is empty.
     */
    private int height;
    private int weight;
    /**
     * Each holds the id of the selected Option, not its label; "" when the spinner reports no
     * selection.
     */
    private String profession = "";
    private String income = "";
    private String education = "";

    /**
     * Non-null only from the tap that creates it until onFinally, which is the re-entry guard
     * handleUpdate checks.
     */
    private SafeAsyncTask<RestResponse> updateTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_profile_3);

        // The toolbar has to be installed before getSupportActionBar can return it and show the up
        // arrow.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The navigation (up) icon behaves like the Back key instead of navigating to a parent
        // screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        heightEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped so parseInt never sees "". The field is then 0, unset.
                if (editable.length() > 0) {
                    // For example, typing "175" sets height to 175. Each keystroke re-parses the
                    // whole text.
                    height = Integer.parseInt(editable.toString());
                } else {
                    height = 0;
                }
            }
        });
        weightEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    weight = Integer.parseInt(editable.toString());
                } else {
                    weight = 0;
                }
            }
        });

        // The spinner position is an index into this same list, so selecting position 2 stores
        // professionOptions.get(2).getId(). The spinner reports its initial selection as well, so
        // with a non-empty list profession holds the first option's id before the user touches it.
        final List<Option> professionOptions = Constants.DICTS.getProfession();
        ArrayAdapter<Option> professionAdapter = new ArrayAdapter<Option>(this,
                android.R.layout.simple_spinner_item, professionOptions);
        professionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        professionSpinner.setAdapter(professionAdapter);
        professionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                profession = professionOptions.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                profession = "";
            }
        });

        // Same pattern as profession, applied to the income options.
        final List<Option> incomeOptions = Constants.DICTS.getIncome();
        ArrayAdapter<Option> incomeAdapter = new ArrayAdapter<Option>(this,
                android.R.layout.simple_spinner_item, incomeOptions);
        incomeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        incomeSpinner.setAdapter(incomeAdapter);
        incomeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                income = incomeOptions.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                income = "";
            }
        });

        // Same pattern again for education, so all three dictionaries map position to the id in
        // the same way.
        final List<Option> educationOptions = Constants.DICTS.getEducation();
        ArrayAdapter<Option> educationAdapter = new ArrayAdapter<Option>(this,
                android.R.layout.simple_spinner_item, educationOptions);
        educationAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        educationSpinner.setAdapter(educationAdapter);
        educationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                education = educationOptions.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                education = "";
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.update_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Skip moves on without calling update3, so nothing from this screen is saved.
            case R.id.action_skip:
                invokeNext();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This screen is not finished, so Back from the next step returns here with its entries
     * intact.
     */
    public void invokeNext() {
        Intent intent = new Intent(this, UpdateProfile4Activity.class);
        this.startActivity(intent);
    }

    @OnClick(R.id.btn_next)
    public void handleUpdate(final View view) {
        // A tap while a request is still running is ignored rather than queued.
        if (updateTask == null) {
            updateTask = new SafeAsyncTask<RestResponse>() {
                @Override
                public RestResponse call() throws Exception {
                    // Sends whatever the fields hold when call runs. A status code other than 200
                    // is thrown as a RestException carrying the server message, so that response
                    // is treated as a failure and onSuccess is not reached.
                    RestResponse restResponse = restServiceProvider.update3(height, weight, profession, income, education);
                    RestResponse.Status status = restResponse.getStatus();
                    if (status.getCode() != 200) {
                        throw new RestException(status.getMessage());
                    }
                    return restResponse;
                }

                @Override
                protected void onException(Exception e) throws RuntimeException {
                    // Errors of type RetrofitError produce no toast here. For others, the cause's
                    // message is shown if there is one, otherwise the exception's own; a
                    // RestException with no cause shows the server's status message.
                    if (!(e instanceof RetrofitError)) {

                        Throwable cause;
                        if (e.getCause() != null) {
                            cause = e.getCause();
                        } else {
                            cause = e;
                        }
                        if (cause != null) {
                            Toaster.showLong(UpdateProfile3Activity.this, cause.getMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(RestResponse resp) {
                    // Only a 200 response reaches this point and advances to the next step.
                    invokeNext();
                }

                @Override
                protected void onFinally() throws RuntimeException {
                    // Clearing the task re-enables Next, whether the request succeeded or failed.
                    updateTask = null;
                }
            };
            updateTask.execute();
        }
    }

}
