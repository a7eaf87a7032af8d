/*
 * Screen for creating a date record. The user picks a type and a fee from list choosers, a day and
 * a time from dialogs, and types an address and a description; the complete button posts the
 * assembled Date through restServiceProvider. Chooser results arrive in onActivityResult keyed by
 * request code, dialog callbacks write into the shared calendar, and text watchers copy typed text
 * into the Date. Each of these paths ends in validateDate, which enables submission only when all
 * six values are non-empty, and a successful post finishes the activity with RESULT_OK.
 */
package cn.dalrorix.love.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTouch;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.Date;
import cn.dalrorix.love.core.Option;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.ui.adapter.TextWatcherAdapter;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.Toaster;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class DateAddActivity extends BaseActivity {

  /**
   * These request codes tell onActivityResult which chooser answered, so the two must differ.
   */
  public static final int REQUEST_CODE_DATE_TYPE = 1;
  public static final int REQUEST_CODE_DATE_FEE = 2;

  @Inject RestServiceProvider restServiceProvider;

  @InjectView(R.id.toolbar) Toolbar toolbar;
  @InjectView(R.id.date_add_et_date_type) EditText dateTypeEditText;
  @InjectView(R.id.date_add_et_date_fee) EditText dateFeeEditText;
  @InjectView(R.id.date_add_et_date_date) EditText dateDateEditText;
  @InjectView(R.id.date_add_et_date_time) EditText dateTimeEditText;
  @InjectView(R.id.date_add_et_date_address) EditText dateAddressEditText;
  @InjectView(R.id.date_add_et_date_desc) EditText dateDescEditText;
  @InjectView(R.id.btn_complete) Button completeButton;

  /**
   * date, calendar and the two strings are shared by every handler. The calendar accumulates the
   * picked day and time, while dateDate and dateTime only record that each was picked, for
   * validateDate.
   */
  Date date = new Date();
  Calendar calendar = Calendar.getInstance();
  String dateDate;
  String dateTime;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_date_add);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        DateAddActivity.this.onBackPressed();
      }
    });

    // TYPE_NULL keeps the soft keyboard from editing these four fields, so their values come only
    // from choosers and dialogs.
    dateTypeEditText.setInputType(InputType.TYPE_NULL);
    dateFeeEditText.setInputType(InputType.TYPE_NULL);
    dateDateEditText.setInputType(InputType.TYPE_NULL);
    dateTimeEditText.setInputType(InputType.TYPE_NULL);

    dateAddressEditText.addTextChangedListener(new TextWatcherAdapter() {
      @Override public void afterTextChanged(Editable s) {
        date.setAddress(s.toString());
        validateDate();
      }
    });

    dateDescEditText.addTextChangedListener(new TextWatcherAdapter() {
      @Override public void afterTextChanged(Editable s) {
        date.setDesc(s.toString());
        validateDate();
      }
    });

    // Enter submits only when validateDate has already enabled the button, so an incomplete record
    // is not sent this way.
    dateDescEditText.setOnKeyListener(new View.OnKeyListener() {
      @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        // If the event is a key-down event on the "enter" button
        if ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode ==
            KeyEvent.KEYCODE_ENTER) && completeButton.isEnabled()) {
          handleComplete(completeButton);
          return true;
        }
        return false;
      }
    });

    dateDescEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE && completeButton.isEnabled()) {
          handleComplete(completeButton);
          return true;
        }

        return false;
      }
    });

    // Stays disabled until validateDate sees all six values, since none are filled in yet.
    completeButton.setEnabled(false);

    // Opens the type chooser on entry, so the first field is picked straight away; its answer
    // comes back through onActivityResult.
    DateTopicGridNewActivity.startChoiceListActivityForResult(this, REQUEST_CODE_DATE_TYPE,
        Constants.DICTS.getDateType(), date.getDateType());
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data == null) {
      Ln.d("on activity result has no data.");
    } else {
      switch (resultCode) {
        case Constants.ResultCode.RESULT_CODE_CHOICE_INDEX:
          // The type chooser answers with a single index and the fee chooser with an array, so
          // both extras are read here and each request code uses its own.
          final int checkedIndex = data.getIntExtra("checked_index", -1);
          int[] checkedIndexes = data.getIntArrayExtra("checked_indexes");
          Option selected;
          switch (requestCode) {
            case REQUEST_CODE_DATE_TYPE:
              // The index points into the same DICTS list that was handed to the chooser. The
              // Option's id goes into the Date and its name is shown in the field.
              selected = Constants.DICTS.getDateType().get(checkedIndex);
              date.setDateType(selected.getId());
              dateTypeEditText.setText(selected.getName());
              validateDate();
              break;
            case REQUEST_CODE_DATE_FEE:
              // The fee chooser returns an index array, and only its first element is used. The
              // type chooser returns a single index instead. Back from it returns an empty array.
              if (checkedIndexes.length == 0) break;
              selected = Constants.DICTS.getDateFee().get(checkedIndexes[0]);
              date.setFee(selected.getId());
              dateFeeEditText.setText(selected.getName());
              validateDate();
              break;
          }
        default:
          break;
      }
    }
  }

  /**
   * Opens on ACTION_DOWN, while the other pickers wait for ACTION_UP. Returning true consumes
   * every touch, so the EditText's own touch handling does not run.
   */
  @OnTouch(R.id.date_add_et_date_type) public boolean configDateType(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
      DateTopicGridNewActivity.startChoiceListActivityForResult(this, REQUEST_CODE_DATE_TYPE,
          Constants.DICTS.getDateType(), date.getDateType());
    }

    return true;
  }

  @OnTouch(R.id.date_add_et_date_fee) public boolean configDateFee(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      ChoiceListActivity.startChoiceListActivityForResult(this, REQUEST_CODE_DATE_FEE,
          Constants.DICTS.getDateFee(), date.getFee());
    }

    return true;
  }

  @OnTouch(R.id.date_add_et_date_date) public boolean configDateDate(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      // Seeding the dialog from calendar makes a reopened picker show the day chosen before.
      int year = calendar.get(Calendar.YEAR);
      int month = calendar.get(Calendar.MONTH);
      int day = calendar.get(Calendar.DAY_OF_MONTH);

      DatePickerDialog datePickerDialog = new DatePickerDialog(this,
          new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
              dismissDialogFragment("date_picker");

              // Only year, month and day change here. The hour and minute set by the time picker
              // stay, because handleComplete formats both from this one calendar.
              calendar.set(year, monthOfYear, dayOfMonth);
              // The E pattern adds the abbreviated weekday name for display. This string is never
              // sent; validateDate only checks whether it is empty.
              dateDate = new SimpleDateFormat("yyyy-MM-dd E")
                  .format(calendar.getTime());
              dateDateEditText.setText(dateDate);
              validateDate();
            }
          }, year, month, day);

      showDialogFragment(datePickerDialog, "date_picker");
    }

    return true;
  }

  @OnTouch(R.id.date_add_et_date_time) public boolean configDateTime(View view, MotionEvent motionEvent) {
    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
      int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
      int minute = calendar.get(Calendar.MINUTE);

      // The final true argument selects a 24-hour picker, which matches the HH pattern used below.
      TimePickerDialog timePickerDialog = new TimePickerDialog(this,
              new TimePickerDialog.OnTimeSetListener() {
                @Override public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                  dismissDialogFragment("time_picker");

                  // The date part is left untouched. With hour 9 and minute 5, HH:mm shows 09:05
                  // in the field.
                  calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                  calendar.set(Calendar.MINUTE, minute);
                  dateTime = new SimpleDateFormat("HH:mm").format(calendar.getTime());
                  dateTimeEditText.setText(dateTime);
                  validateDate();
                }
              }, hourOfDay, minute, true);

      showDialogFragment(timePickerDialog, "time_picker");
    }

    return true;
  }

  @OnClick(R.id.btn_complete) public void handleComplete(View view) {
    showProgressDialog();

    new SafeAsyncTask<RestResponse>() {
      @Override public RestResponse call() throws Exception {
        // The submitted moment is built from calendar, not from dateDate or dateTime, in
        // yyyy-MM-dd HH:mm form, and it is set just before the request so it reflects the latest
        // picks.
        date.setDateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime()));
        RestResponse response = restServiceProvider.createDate(date);

        RestResponse.Status status = response.getStatus();
        // A reply that arrives but carries a status code other than 200 becomes a RestException
        // holding the server's message, so it takes the onException path.
        if (status.getCode() != HttpURLConnection.HTTP_OK) {
          throw new RestException(status.getMessage());
        }

        return response;
      }

      @Override protected void onException(Exception e) throws RuntimeException {
        // A RetrofitError gets only the generic failure toast. Any other exception first shows its
        // cause's message, or its own message when it has no cause.
        if (!(e instanceof RetrofitError)) {
          Throwable cause = e.getCause() != null ? e.getCause() : e;
          if (cause != null) {
            Toaster.showLong(DateAddActivity.this, cause.getMessage());
          }
        }
        Toaster.showLong(DateAddActivity.this, R.string.message_failed_create_date);
      }

      @Override public void onSuccess(RestResponse response) {
        Toaster.showLong(DateAddActivity.this, R.string.message_success_create_date);

        // RESULT_OK with no data tells the activity that started this screen that a date was
        // created.
        setResult(RESULT_OK, null);
        finish();
      }

      @Override protected void onFinally() throws RuntimeException {
        hideProgressDialog();
      }
    }.execute();
  }

  /**
   * Called after every field change, and all six values must be non-empty. For example, with type,
   * fee, day, time and address set but an empty description, the button stays disabled.
   */
  void validateDate() {
    if (Strings.notEmpty(date.getDateType()) && Strings.notEmpty(date.getFee())
      && Strings.notEmpty(dateDate) && Strings.notEmpty(dateTime)
      && Strings.notEmpty(date.getAddress()) && Strings.notEmpty(date.getDesc())) {
      completeButton.setEnabled(true);
    } else {
      completeButton.setEnabled(false);
    }
  }
}
