/*
 * Shows and edits the user's partner target: age range, height, education, income and residence.
 * onCreate starts a loader that fetches the target from the REST service; onLoadFinished stores
 * the returned tags and key-value map, and refreshViews renders each entry, using "-1" values for
 * secrecy and empty ones for unlimited. Each row opens a dialog, a ChoiceListActivity or an
 * AreaPickerActivity; the result updates the target map and records differing values through
 * addChange. submitChanges then sends the pending map with the tags to updateTarget and clears it
 * only on a 200 status. The edit handlers read target, so they depend on the load having finished.
 */
package cn.dalrorix.love.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.City;
import cn.dalrorix.love.core.Option;
import cn.dalrorix.love.core.Province;
import cn.dalrorix.love.rest.ProfileTargetResponse;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import com.edmodo.rangebar.RangeBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;

public class ProfileTargetActivity extends BaseActivity
        implements LoaderManager.LoaderCallbacks<ProfileTargetResponse> {
    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to decide
     * which target key a result edits.
     */
    public static final int REQUEST_CODE_HEIGHT = 2;
    public static final int REQUEST_CODE_EDUCATION = 5;
    public static final int REQUEST_CODE_INCOME = 7;
    public static final int REQUEST_CODE_RESIDENCE = 8;

    @Inject
    RestServiceProvider restServiceProvider;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.my_target_tv_age_range_value)
    TextView ageRangeValueTextView;

    @InjectView(R.id.my_target_tv_height_value)
    TextView heightValueTextView;

    @InjectView(R.id.my_target_tv_education_value)
    TextView educationValueTextView;

    @InjectView(R.id.my_target_tv_income_value)
    TextView incomeValueTextView;

    @InjectView(R.id.my_target_tv_residence_value)
    TextView residenceValueTextView;

    /**
     * Value returned with the loaded target and sent back unchanged with every update.
     */
    String tags;
    /**
     * Loaded target entries keyed by ageMin, ageMax, height, education, income, province and city,
     * all as strings; null until onLoadFinished assigns it.
     */
    Map<String, String> target;

    /**
     * Edits not yet confirmed by the server. addChange creates the map lazily, and only a 200
     * response clears it, so after a failed submit the entries are resent with the next change.
     */
    HashMap<String, String> changes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_target);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up navigation starts MainActivity with flagId "1" and finishes, the same as
        // onBackPressed, instead of only closing this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileTargetActivity.this, MainActivity.class);
                intent.putExtra("flagId", "1");
                startActivity(intent);
                finish();

            }

        });
        // args is unused by onCreateLoader, so a null bundle is passed. initLoader reuses an
        // existing loader with this id instead of creating a new one.
        getSupportLoaderManager().initLoader(Constants.Loader.LOADER_ID_PROFILE_TARGET, null, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started with the same flagId extra that
        // the toolbar's up button uses.
        Intent intent = new Intent(ProfileTargetActivity.this, MainActivity.class);
        intent.putExtra("flagId", "1");
        startActivity(intent);
        finish();
    }

    @Override
    public Loader<ProfileTargetResponse> onCreateLoader(int id, final Bundle args) {
        return new ThrowableLoader<ProfileTargetResponse>(this, null) {
            @Override
            public ProfileTargetResponse loadData() throws Exception {
                // Runs off the main thread. Any status other than 200 becomes a RestException,
                // which onLoadFinished detects through clearException.
                ProfileTargetResponse profileTargetResponse = restServiceProvider.target();
                RestResponse.Status status = profileTargetResponse.getStatus();
                if (status.getCode() != 200)
                    throw new RestException(status.getMessage());
                return profileTargetResponse;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<ProfileTargetResponse> loader, ProfileTargetResponse data) {
        // A null result and a reported exception both end the screen with a toast, because every
        // edit handler needs target to be filled.
        if (data == null || loader instanceof ThrowableLoader && ((ThrowableLoader<ProfileTargetResponse>) loader).clearException() != null) {
            Toaster.showLong(this, R.string.message_failed_load_profile_target);
            finish();
            return;
        }
        this.tags = data.tags;
        this.target = data.target;
        refreshViews();
    }

    @Override
    public void onLoaderReset(Loader<ProfileTargetResponse> loader) {

    }

    /**
     * Renders each target entry into its label. For age, both bounds must be non-empty and not
     * both "-1" to show the range: ageMin "25" with ageMax "30" shows the formatted range, both
     * "-1" show secrecy, and a missing bound shows unlimited. Height, education and income follow
     * the same pattern with a single value.
     */
    void refreshViews() {
        String ageMinString = target.get("ageMin");
        String ageMaxString = target.get("ageMax");
        if (Strings.notEmpty(ageMinString) && Strings.notEmpty(ageMaxString)
                && !("-1".equals(ageMinString) && "-1".equals(ageMaxString))) {
            ageRangeValueTextView.setText(getString(R.string.value_age_range, ageMinString, ageMaxString));
        } else {
            if ("-1".equals(ageMinString) && "-1".equals(ageMaxString)) {
                ageRangeValueTextView.setText(getString(R.string.label_secrecy));
            } else
                ageRangeValueTextView.setText(getString(R.string.label_unlimited));
        }
        String height = target.get("height");
        if (Strings.notEmpty(height) && !"-1".equals(height)) {
            heightValueTextView.setText(getString(R.string.value_height, height));
        } else {
            if ("-1".equals(height)) {
                heightValueTextView.setText(getString(R.string.label_secrecy));
            } else
                heightValueTextView.setText(getString(R.string.label_unlimited));
        }
        String optionId = target.get("education");
        if (Strings.notEmpty(optionId) && !"-1".equals(optionId)) {
            // Non-empty option ids are turned into display names through the shared dictionary;
            // the raw id is never shown.
            educationValueTextView.setText(Constants.DICTS.getEducationName(optionId));
        } else {
            if ("-1".equals(optionId)) {
                educationValueTextView.setText(getString(R.string.label_secrecy));
            } else
                educationValueTextView.setText(getString(R.string.label_unlimited));
        }
        optionId = target.get("income");
        if (Strings.notEmpty(optionId) && !"-1".equals(optionId)) {
            incomeValueTextView.setText(Constants.DICTS.getIncomeName(optionId));
        } else {
            if ("-1".equals(optionId)) {
                incomeValueTextView.setText(getString(R.string.label_secrecy));
            } else
                incomeValueTextView.setText(getString(R.string.label_unlimited));
        }
        // Residence text is the province name, then a space and the city name. The matching list
        // positions are saved so configResidence can open the picker at the current place.
        StringBuilder value = new StringBuilder();
        String provinceId = target.get("province");
        if (Strings.notEmpty(provinceId)) {
            List<Province> provinces = Constants.DICTS.address;
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getId().equals(provinceId)) {
                    selectedProvinceIndex = i;
                    value.append(provinces.get(i).getName());
                }
            }
            String cityId = target.get("city");
            if (Strings.notEmpty(cityId)) {
                // Cities are searched in the province at selectedProvinceIndex, as set by the loop
                // above or left from an earlier value.
                List<City> cities = provinces.get(selectedProvinceIndex).getSubItems();
                for (int j = 0; j < cities.size(); j++) {
                    if (cities.get(j).getId().equals(cityId)) {
                        selectedCityIndex = j;
                        value.append(" ").append(cities.get(j).getName());
                    }

                }

            }
        }
        if (Strings.notEmpty(value))
            residenceValueTextView.setText(value.toString());
        else {
            // When nothing was resolved, joining the two ids separates secrecy from other cases.
            // "-1" and "-1" give "-1-1" and show secrecy, while a null city gives "-1null" and
            // shows unlimited.
            if ("-1-1".equals(provinceId + target.get("city"))) {
                residenceValueTextView.setText(getString(R.string.label_secrecy));
            } else
                residenceValueTextView.setText(getString(R.string.label_unlimited));
        }
    }

    /**
     * Working values for the age dialog: the range bar listener updates them as the thumbs move,
     * and postConfigAgeRange reads them when the dialog closes.
     */
    int ageMin = Constants.DEFAULT_AGE_MIN;
    int ageMax = Constants.DEFAULT_AGE_MAX;

    @OnClick(R.id.my_target_age)
    public void configAgeRange(View view) {
        String ageMinString = target.get("ageMin");
        String ageMaxString = target.get("ageMax");
        try {
            // A parse failure is only logged, so ageMin may already hold its new value while
            // ageMax keeps the one left from before.
            ageMin = Strings.isEmpty(ageMinString) ? Constants.DEFAULT_AGE_MIN : Integer.parseInt(ageMinString);
            ageMax = Strings.isEmpty(ageMaxString) ? Constants.DEFAULT_AGE_MAX : Integer.parseInt(ageMaxString);
        } catch (Exception ex) {
            Ln.d("failed parse age value!");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_age_range, null);
        final TextView ageRangeTextView = (TextView) dialogView.findViewById(R.id.dialog_tv_age_range_value);
        ageRangeTextView.setText(getString(R.string.value_age_range, ageMin, ageMax));
        final RangeBar ageRangeBar = (RangeBar) dialogView.findViewById(R.id.dialog_rangebar_age);
        ageRangeBar.setTickCount(45);
        // the right thumb index is offset by one from the maximum age
        ageRangeBar.setThumbIndices((ageMin - Constants.DEFAULT_AGE_MIN) / Constants.DEFAULT_AGE_INTERVAL,
                (ageMax - Constants.DEFAULT_AGE_MIN) / Constants.DEFAULT_AGE_INTERVAL - 1);
        ageRangeBar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {
                // Each thumb index maps back to an age: the left one is DEFAULT_AGE_MIN plus index
                // intervals, and the right one adds one more, which undoes the minus one used when
                // the thumbs were placed. For example, left index 2 gives DEFAULT_AGE_MIN plus two
                // intervals.
                ageMin = leftThumbIndex * Constants.DEFAULT_AGE_INTERVAL + Constants.DEFAULT_AGE_MIN;
                ageMax = rightThumbIndex * Constants.DEFAULT_AGE_INTERVAL + Constants.DEFAULT_AGE_MIN + 1;
                ageRangeTextView.setText(getString(R.string.value_age_range, ageMin, ageMax));
            }
        });
        // Confirming and cancelling both apply the current ageMin and ageMax, so moving the bar
        // and then dismissing the dialog still saves the range.
        builder.setView(dialogView).setPositiveButton(R.string.complete, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                postConfigAgeRange();
            }
        }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                postConfigAgeRange();
            }
        });
        showDialogFragment(builder.create(), "set_age_range");
    }

    /**
     * Writes the dialog's bounds to the label and to target, records only the bounds that differ
     * from the stored strings, then submits. If nothing changed and nothing is pending,
     * submitChanges returns without a request.
     */
    void postConfigAgeRange() {
        String ageMinValue = String.valueOf(ageMin);
        String ageMaxValue = String.valueOf(ageMax);
        ageRangeValueTextView.setText(getString(R.string.value_age_range, ageMinValue, ageMaxValue));
        String ageMinString = target.get("ageMin");
        if (!ageMinValue.equals(ageMinString)) {
            target.put("ageMin", ageMinValue);
            addChange("ageMin", ageMinValue);
        }
        String ageMaxString = target.get("ageMax");
        if (!ageMaxValue.equals(ageMaxString)) {
            target.put("ageMax", ageMaxValue);
            addChange("ageMax", ageMaxValue);
        }
        submitChanges();
    }

    @OnClick(R.id.my_target_height)
    public void configHeight(View view) {
        // One entry for each height from MIN_HEIGHT to MAX_HEIGHT inclusive, so adding MIN_HEIGHT
        // to a list index gives the height.
        ArrayList<CharSequence> choices = new ArrayList<CharSequence>(51);
        for (int i = Constants.MIN_HEIGHT; i <= Constants.MAX_HEIGHT; i++) {
            choices.add(getString(R.string.value_height, i));
        }
        Intent intent = new Intent(this, ChoiceListActivity.class);
        intent.putCharSequenceArrayListExtra("choices", choices);
        String currentValue = target.get("height");
        if (Strings.notEmpty(currentValue)) {
            // The stored height is turned into its list index so the current value is pre-checked;
            // a height of MIN_HEIGHT + 5 gives index 5.
            int currentIndex = Integer.parseInt(currentValue) - Constants.MIN_HEIGHT;
            intent.putExtra("checked_indexes", new int[]{currentIndex});
        }
        startActivityForResult(intent, REQUEST_CODE_HEIGHT);
    }

    @OnClick(R.id.my_target_education)
    public void configEducation(View view) {
        // ChoiceListActivity gets the option list and the current id, and its result returns
        // through onActivityResult under REQUEST_CODE_EDUCATION.
        ChoiceListActivity.startChoiceListActivityForResult(this,
                REQUEST_CODE_EDUCATION, Constants.DICTS.getEducation(),
                target.get("education"));
    }

    @OnClick(R.id.my_target_income)
    public void configIncome(View view) {
        ChoiceListActivity.startChoiceListActivityForResult(this,
                REQUEST_CODE_INCOME, Constants.DICTS.getIncome(),
                target.get("income"));
    }

    /**
     * Positions in Constants.DICTS.address and in that province's city list. refreshViews and the
     * area picker result set them, and configResidence passes them to the picker as its starting
     * selection.
     */
    int selectedProvinceIndex = 0;
    int selectedCityIndex = 0;

    @OnClick(R.id.my_target_residence)
    public void configResidence(View view) {
        Intent intent = new Intent(this, AreaPickerActivity.class);
        intent.putExtra("province", selectedProvinceIndex);
        intent.putExtra("city", selectedCityIndex);
        startActivityForResult(intent, REQUEST_CODE_RESIDENCE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results without an Intent are ignored, and nothing is submitted for them.
        if (data == null) {
            Ln.d("on activity result has no data.");
            return;
        }

        // The result code separates choice-list results, which carry checked_indexes, from others;
        // in the default branch only the area picker's request code is handled.
        switch (resultCode) {
            case Constants.ResultCode.RESULT_CODE_CHOICE_INDEX: {
                int[] checkedIndexes = data.getIntArrayExtra("checked_indexes");
                if (checkedIndexes == null || checkedIndexes.length == 0) {
                    return;
                }
                // Only the first checked index is used, because each of these lists holds a single
                // value.
                int checkedIndex = checkedIndexes[0];
                switch (requestCode) {
                    case REQUEST_CODE_HEIGHT: {
                        // Reverses the mapping from configHeight: index 5 becomes MIN_HEIGHT + 5.
                        int height = checkedIndex + Constants.MIN_HEIGHT;
                        String heightValue = String.valueOf(height);
                        heightValueTextView.setText(getString(R.string.value_height, heightValue));
                        if (!heightValue.equals(target.get("height"))) {
                            target.put("height", heightValue);
                            addChange("height", Integer.toString(height));
                        }
                        break;
                    }
                    case REQUEST_CODE_EDUCATION: {
                        // The index points into the same education list that was given to
                        // ChoiceListActivity, and the option's id, not its name, is stored and
                        // sent.
                        Option education = Constants.DICTS.getEducation().get(checkedIndex);
                        educationValueTextView.setText(education.getName());
                        String educationValue = education.getId();
                        if (!educationValue.equals(target.get("education"))) {
                            target.put("education", educationValue);
                            addChange("education", educationValue);
                        }
                        break;
                    }
                    case REQUEST_CODE_INCOME: {
                        Option income = Constants.DICTS.getIncome().get(checkedIndex);
                        incomeValueTextView.setText(income.getName());
                        String incomeValue = income.getId();
                        if (!incomeValue.equals(target.get("income"))) {
                            target.put("income", incomeValue);
                            addChange("income", incomeValue);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                switch (requestCode) {
                    case REQUEST_CODE_RESIDENCE: {
                        // -1 means the extra is missing. These locals shadow the fields, and a
                        // field is updated only when a value is present.
                        int selectedProvinceIndex = data.getIntExtra("province", -1);
                        int selectedCityIndex = data.getIntExtra("city", -1);
                        StringBuilder value = new StringBuilder();
                        if (selectedProvinceIndex != -1) {
                            this.selectedProvinceIndex = selectedProvinceIndex;
                            Province province = Constants.DICTS.address.get(selectedProvinceIndex);
                            // Picking a different province clears city in both target and changes,
                            // so an old city is never left paired with a new province.
                            if (!province.getId().equals(target.get("province"))) {
                                value.append(province.getName());
                                target.put("province", province.getId());
                                target.put("city", "");
                                addChange("province", province.getId());
                                addChange("city", "");
                            }
                            if (selectedCityIndex != -1) {
                                this.selectedCityIndex = selectedCityIndex;
                                City city = province.getSubItems().get(selectedCityIndex);
                                if (!city.getId().equals(target.get("city"))) {
                                    // When the province did not change, value is still empty here,
                                    // so the province name is added first to keep the label
                                    // complete.
                                    if (value.length() == 0) value.append(province.getName());
                                    value.append(" ").append(city.getName());
                                    target.put("city", city.getId());
                                    addChange("city", city.getId());
                                }
                            }
                        }
                        // If neither province nor city changed, the label keeps its current text.
                        if (value.length() > 0)
                            residenceValueTextView.setText(value);
                        break;
                    }
                    default:
                        break;
                }
                break;
        }
        // Reached after every result that carries data, so an edit from any picker is submitted at
        // once.
        submitChanges();
    }

    /**
     * A later edit to the same key overwrites the earlier pending value, so each key is sent once
     * with its latest value.
     */
    void addChange(String key, String value) {
        if (changes == null) {
            changes = new HashMap<String, String>();
        }
        changes.put(key, value);
    }

    /**
     * Sends all pending changes in a background task behind a progress dialog. The task reads tags
     * and the changes map when it runs, not when it is created.
     */
    void submitChanges() {
        if (changes == null || changes.isEmpty()) {
            Ln.d("changes is empty, ignore this.");
            return;
        }
        showProgressDialog();

        new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                return restServiceProvider.updateTarget(tags, changes);
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                // Errors that are not Retrofit errors show their cause's message, or their own
                // message if there is no cause; Retrofit errors fall through to the generic
                // failure text.
                if (!(e instanceof RetrofitError)) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(ProfileTargetActivity.this, cause.getMessage());
                        return;
                    }
                }
                Toaster.showLong(ProfileTargetActivity.this, R.string.message_failed_update_profile_target);
            }

            @Override
            public void onSuccess(RestResponse restResponse) {
                RestResponse.Status status = restResponse.getStatus();
                switch (status.getCode()) {
                    case 200:
                        // Only a 200 status clears the pending map. Any other status keeps the
                        // changes, so the next submit resends them with any new edits.
                        changes.clear();
                        break;
                    default:
                        Toaster.showLong(ProfileTargetActivity.this, R.string.message_failed_update_profile_target);
                }
            }

            @Override
            protected void onFinally() throws RuntimeException {
                // Closes the progress dialog opened before execute.
                hideProgressDialog();
            }
        }.execute();
    }
}
