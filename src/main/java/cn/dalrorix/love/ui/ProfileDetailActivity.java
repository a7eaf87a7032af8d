/*
 * Loads one profile through restServiceProvider.info() with a loader and keeps it as two string
 * maps, base and extend. Each field is rendered into a label, where "" shows as unset and "-1" as
 * secrecy. Tapping a row opens the nickname editor, a choice list, the area picker or a date
 * picker. The result comes back to onActivityResult (or the date listener), which turns the
 * returned index or text into a stored value. Only when that value differs does it update the map
 * and label, queue the value in changes and call submitChanges. submitChanges sends every pending
 * change through update() and drops them only on a 200 status. Back and toolbar navigation both
 * return to MainActivity.
 */
package cn.dalrorix.love.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.City;
import cn.dalrorix.love.core.Option;
import cn.dalrorix.love.core.Province;
import cn.dalrorix.love.rest.ProfileDetailResponse;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.SafeAsyncTask;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit.RetrofitError;

/**
 * Implements the loader callbacks itself, so the profile arrives only through onCreateLoader and
 * onLoadFinished below.
 */
public class ProfileDetailActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<ProfileDetailResponse> {

    /**
     * Request codes are matched by requestCode in onActivityResult, so each must be distinct. Only
     * HEIGHT through PREMARITAL_SEX are handled when the result code is 100; RESIDENCE is handled
     * in the default branch.
     */
    public static final int REQUEST_CODE_NICK_NAME = 1;
    public static final int REQUEST_CODE_HEIGHT = 2;
    public static final int REQUEST_CODE_WEIGHT = 3;
    public static final int REQUEST_CODE_BLOOD_TYPE = 4;
    public static final int REQUEST_CODE_EDUCATION = 5;
    public static final int REQUEST_CODE_PROFESSION = 6;
    public static final int REQUEST_CODE_INCOME = 7;
    public static final int REQUEST_CODE_MARITAL_STATUS = 8;
    public static final int REQUEST_CODE_CHARMPART = 9;
    public static final int REQUEST_CODE_HOBBY = 10;
    public static final int REQUEST_CODE_HOUSE = 11;
    public static final int REQUEST_CODE_LIVING_WITH_PARENTS = 12;
    public static final int REQUEST_CODE_KIDS = 13;
    public static final int REQUEST_CODE_RELATIONSHIP = 14;
    public static final int REQUEST_CODE_PREMARITAL_SEX = 15;
    public static final int REQUEST_CODE_RESIDENCE = 16;

    /**
     * Must be injected before the loader runs; info() in the loader and update() in submitChanges
     * both go through it.
     */
    @Inject
    RestServiceProvider restServiceProvider;

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.my_detail_tv_id_value)
    TextView idValueTextView;

    @InjectView(R.id.my_detail_tv_nick_name_value)
    TextView nickNameValueTextView;

    @InjectView(R.id.my_detail_tv_age_value)
    TextView ageValueTextView;

    @InjectView(R.id.my_detail_tv_birthday_value)
    TextView birthdayValueTextView;

    @InjectView(R.id.my_detail_tv_height_value)
    TextView heightValueTextView;

    @InjectView(R.id.my_detail_tv_weight_value)
    TextView weightValueTextView;

    @InjectView(R.id.my_detail_tv_blood_type_value)
    TextView bloodTypeValueTextView;

    @InjectView(R.id.my_detail_tv_education_value)
    TextView educationValueTextView;

    @InjectView(R.id.my_detail_tv_profession_value)
    TextView professionValueTextView;

    @InjectView(R.id.my_detail_tv_income_value)
    TextView incomeValueTextView;

    @InjectView(R.id.my_detail_tv_marital_status_value)
    TextView maritalStatusValueTextView;

    @InjectView(R.id.my_detail_tv_residence_value)
    TextView residenceValueTextView;

    @InjectView(R.id.my_detail_tv_charm_part_value)
    TextView charmPartValueTextView;

    @InjectView(R.id.my_detail_tv_hobby_value)
    TextView hobbyValueTextView;

    @InjectView(R.id.my_detail_tv_house_value)
    TextView houseValueTextView;

    @InjectView(R.id.my_detail_tv_premarital_sex_value)
    TextView premaritalSexValueTextView;

    @InjectView(R.id.my_detail_tv_kids_value)
    TextView kidsValueTextView;

    @InjectView(R.id.my_detail_tv_living_with_parents_value)
    TextView livingWithParentsValueTextView;

    @InjectView(R.id.my_detail_tv_relationship_value)
    TextView relationshipValueTextView;

    /**
     * Positions, not ids, into Constants.DICTS.address and into that province's city list.
     * refreshViews derives them from the stored ids, and configResidence hands them to the area
     * picker as its starting selection. Both start at 0.
     */
    int selectedProvinceIndex = 0;
    int selectedCityIndex = 0;

    /**
     * Profile fields as strings keyed by name, set in onLoadFinished; edits write into these maps,
     * so later comparisons see the new value. They stay null until a load succeeds, so the click
     * handlers that read them need a finished load.
     */
    Map<String, String> base;
    /**
     * Holds charmPart, hobby, house and the yes/no answers, while base holds the personal fields
     * and the residence ids.
     */
    Map<String, String> extend;

    /**
     * Pending edits, key to new value. addChange creates the map lazily, a 200 reply empties it,
     * and otherwise it keeps the edits so the next submission resends them.
     */
    HashMap<String, String> changes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_detail);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Toolbar up and the back key both open MainActivity with flagId "1" and finish this
        // screen, so the two exits behave alike.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileDetailActivity.this, MainActivity.class);
                intent.putExtra("flagId", "1");
                startActivity(intent);
                finish();
            }
        });

        // Starts the profile loader or reconnects to it; after a configuration change
        // LoaderManager reuses the existing loader and redelivers its last result instead of
        // calling info() again.
        getSupportLoaderManager().initLoader(Constants.Loader.LOADER_ID_PROFILE_DETAIL, null, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("flagId", "1");
        startActivity(intent);
        finish();
    }

    @Override
    public Loader<ProfileDetailResponse> onCreateLoader(int id, Bundle args) {
        // loadData runs off the main thread. A status other than 200 is turned into a
        // RestException, so a reply carrying an error code counts as a failed load rather than as
        // data.
        return new ThrowableLoader<ProfileDetailResponse>(this, null) {
            @Override
            public ProfileDetailResponse loadData() throws Exception {
                ProfileDetailResponse response = restServiceProvider.info();
                RestResponse.Status status = response.getStatus();
                if (status.getCode() != 200) {
                    throw new RestException(status.getMessage());
                }
                return response;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<ProfileDetailResponse> loader, ProfileDetailResponse data) {
        // No data, or a recorded loader exception, ends the screen with the same toast; base and
        // extend stay unset in both cases.
        if (data == null) {
            Toaster.showLong(this, R.string.message_failed_load_profile_detail);
            finish();
            return;
        }
        if (loader instanceof ThrowableLoader) {
            ThrowableLoader<ProfileDetailResponse> throwableLoader = ((ThrowableLoader<ProfileDetailResponse>) loader);
            // A non-null result from clearException is treated as a failed load even when data is
            // present.
            if (throwableLoader.clearException() != null) {
                Toaster.showLong(this, R.string.message_failed_load_profile_detail);
                finish();
                return;
            }
        }
        // refreshViews reads both maps directly, so they must be assigned before it runs.
        base = data.getBase();
        extend = data.getExtend();
        refreshViews();
    }

    /**
     * Nothing is released here; the labels keep showing the last loaded values.
     */
    @Override
    public void onLoaderReset(Loader<ProfileDetailResponse> loader) {

    }

    /**
     * "" shows the unset label and "-1" the secrecy label; any other value, such as "170", becomes
     * the format argument of resId. value must not be null, because a switch on a null String
     * throws NullPointerException.
     */
    void judgeValue(TextView tv, String value, int resId){
        switch(value) {
            case "":
                tv.setText(getString(R.string.label_unset));
                break;
            case "-1":
                tv.setText(getString(R.string.label_secrecy));
                break;
            default:
                tv.setText(getString(resId, value));
                break;
        }
    }

    /**
     * Same three-way rule, but the caller supplies an already looked-up display name, which is
     * discarded for "" and "-1".
     */
    void judgeValue(TextView tv, String value, String name){
        switch(value) {
            case "":
                tv.setText(getString(R.string.label_unset));
                break;
            case "-1":
                tv.setText(getString(R.string.label_secrecy));
                break;
            default:
                tv.setText(name);
                break;
        }
    }

    /**
     * For yes/no answers stored as text: "1" shows the true label, and any value other than "",
     * "-1" or "1", e.g. "0", shows the false label. This matches createFalseTrueChoices, where
     * index 0 is false and 1 is true.
     */
    void judgeValue(TextView tv, String value){
        switch(value) {
            case "":
                tv.setText(getString(R.string.label_unset));
                break;
            case "-1":
                tv.setText(getString(R.string.label_secrecy));
                break;
            case "1":
                tv.setText(getString(R.string.value_true));
                break;
            default:
                tv.setText(getString(R.string.value_false));
                break;
        }
    }

    void refreshViews() {
        // showId is shown as stored, with no unset or secrecy handling.
        idValueTextView.setText(base.get("showId"));

        String ageValue = base.get("age");
        judgeValue(ageValueTextView, ageValue, R.string.value_age);

        String nickNameValue = base.get("nickName");
        judgeValue(nickNameValueTextView, nickNameValue, R.string.value_nickname);

        String birthdayValue = base.get("birthday");
        judgeValue(birthdayValueTextView, birthdayValue, R.string.value_birthday);

        String heightValue = base.get("height");
        judgeValue(heightValueTextView, heightValue, R.string.value_height);

        String weightValue = base.get("weight");
        judgeValue(weightValueTextView, weightValue, R.string.value_weight);

        // The dictionary name is looked up before judgeValue runs, so the lookup happens even for
        // "" or "-1"; its result is then unused.
        String bloodTypeValue = base.get("bloodType");
        judgeValue(bloodTypeValueTextView, bloodTypeValue, Constants.DICTS.getBloodTypeName(bloodTypeValue));

        String educationValue = base.get("education");
        judgeValue(educationValueTextView, educationValue, Constants.DICTS.getEducationName(educationValue));

        String professionValue = base.get("profession");
        judgeValue(professionValueTextView, professionValue, Constants.DICTS.getProfessionName(professionValue));

        String incomeValue = base.get("income");
        judgeValue(incomeValueTextView, incomeValue, Constants.DICTS.getIncomeName(incomeValue));

        String maritalStatusValue = base.get("maritalStatus");
        judgeValue(maritalStatusValueTextView, maritalStatusValue, Constants.DICTS.getMaritalStatusName(maritalStatusValue));

        // The label joins the matched province name and, after a space, the matched city name,
        // giving for example "ProvinceName CityName".
        StringBuilder residenceValue = new StringBuilder();
        String baseProvinceId = base.get("province");
        if (Strings.notEmpty(baseProvinceId)) {
            List<Province> provinces = Constants.DICTS.address;
            // The loop does not stop at a match, so the last matching province sets the index. If
            // none matches, selectedProvinceIndex keeps its earlier value (0 on the first load),
            // and the city is then looked up in that province.
            for (int i = 0; i < provinces.size(); ++i) {
                if (provinces.get(i).getId().equals(baseProvinceId)) {
                    this.selectedProvinceIndex = i;
                    residenceValue.append(provinces.get(i).getName());
                }
            }
            String cityId = base.get("city");
            if (Strings.notEmpty(cityId)) {
                List<City> cities = provinces.get(this.selectedProvinceIndex).getSubItems();
                for (int i = 0; i < cities.size(); ++i) {
                    if (cities.get(i).getId().equals(cityId)) {
                        this.selectedCityIndex = i;
                        residenceValue.append(" ").append(cities.get(i).getName());
                    }
                }
            }
        }

        // Any matched name wins. Otherwise a province and city of "-1" and "-1" concatenate to
        // "-1-1" and show the secrecy label. Every other unmatched pair shows unset, including two
        // missing keys, which concatenate to "nullnull".
        if (Strings.notEmpty(residenceValue)) {
            residenceValueTextView.setText(residenceValue.toString());
        } else {
            if ("-1-1".equals(baseProvinceId + base.get("city"))) {
                residenceValueTextView.setText(getString(R.string.label_secrecy));
            } else {
                residenceValueTextView.setText(getString(R.string.label_unset));
            }
        }

        String charmPartValue = extend.get("charmPart");
        judgeValue(charmPartValueTextView, charmPartValue, Constants.DICTS.getCharmPartName(charmPartValue));

        String hobbyValue = extend.get("hobby");
        judgeValue(hobbyValueTextView, hobbyValue, Constants.DICTS.getHobbyName(hobbyValue));

        String houseValue = extend.get("house");
        // house uses yes/no labels instead of judgeValue's true/false ones. "1" is yes and any
        // other value is no, including null, since each equals call is made on the literal.
        if ("".equals(houseValue)) {
            houseValueTextView.setText(getString(R.string.label_unset));
        } else {
            if ("-1".equals(houseValue)) {
                houseValueTextView.setText(getString(R.string.label_secrecy));
            } else {
                if ("1".equals(houseValue)) {
                    houseValueTextView.setText(getString(R.string.value_yes));
                } else {
                    houseValueTextView.setText(getString(R.string.value_no));
                }
            }
        }

        String premaritalSexValue = extend.get("premaritalSex");
        judgeValue(premaritalSexValueTextView, premaritalSexValue);

        String livingWithParentsValue = extend.get("livingWithParents");
        judgeValue(livingWithParentsValueTextView, livingWithParentsValue);

        String kidsValue = extend.get("kids");
        judgeValue(kidsValueTextView, kidsValue);

        // The relationship answer lives under the key ldlelationship; configRelationship and
        // onActivityResult use the same key, so all three must change together.
        String relationshipValue = extend.get("ldlelationship");
        judgeValue(relationshipValueTextView, relationshipValue);
    }

    @OnClick(R.id.my_detail_nick_name)
    public void configNickName(View view) {
        // The editor receives the current nickname and replies with RESULT_CODE_NICK_NAME, which
        // onActivityResult handles.
        Intent intent = new Intent(this, EditNickNameActivity.class);
        intent.putExtra("nickName", base.get("nickName"));
        startActivityForResult(intent, REQUEST_CODE_NICK_NAME);
    }

    @OnClick(R.id.my_detail_birthday)
    public void configBirthday(View view) {
        String birthday = base.get("birthday");
        Date date = null;
        // An empty or unparsable birthday leaves date null; a parse failure is only logged.
        if (Strings.notEmpty(birthday)) {
            try {
                date = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
            } catch (ParseException e) {
                Ln.w("failed parse birthday value!", e);
            }
        }
        // Fallback start for the picker; monthOfYear is 0-based as in Calendar and
        // DatePickerDialog, so 0 is January.
        int year = Constants.DEFAULT_BIRTHDAY_YEAR;
        int monthOfYear = 0;
        int dayOfMonth = Constants.DEFAULT_BIRTHDAY_DAY;
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is already 0-based, so it goes to the picker unchanged; May arrives
            // as 4.
            monthOfYear = calendar.get(Calendar.MONTH);
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        }
        DatePickerDialog datePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dismissDialogFragment("date_picker");
                Calendar calendar = Calendar.getInstance();
                // Age counts only the difference in years, so picking a year 30 below the current
                // one shows 30 even if that birthday is still ahead this year. A result of 0 or
                // less leaves the label as it was. Age is only shown, never stored or sent.
                int age = calendar.get(Calendar.YEAR) - year;
                if (age > 0) {
                    ageValueTextView.setText(getString(R.string.value_age, age));
                }
                // The chosen date is written into the current-time Calendar and formatted as
                // zero-padded yyyy-MM-dd, so it compares equal to a stored string in the same
                // format.
                calendar.set(year, monthOfYear, dayOfMonth);
                String birthday = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
                // Only a changed date is stored, shown, queued and submitted; picking the same day
                // sends nothing.
                if (!birthday.equals(base.get("birthday"))) {
                    base.put("birthday", birthday);
                    birthdayValueTextView.setText(birthday);
                    addChange("birthday", birthday);
                    submitChanges();
                }
            }
        }, year, monthOfYear, dayOfMonth);
        showDialogFragment(datePicker, "date_picker");
    }

    @OnClick(R.id.my_detail_height)
    public void configHeight(View view) {
        // size is only the initial capacity. The list holds one entry per value from MIN_HEIGHT to
        // MAX_HEIGHT inclusive, with entry i standing for MIN_HEIGHT + i.
        int size = 51;
        ArrayList<CharSequence> choices = new ArrayList<>(size);
        for (int height = Constants.MIN_HEIGHT; height <= Constants.MAX_HEIGHT; ++height) {
            choices.add(getString(R.string.value_height, height));
        }
        Intent intent = new Intent(this, ChoiceListActivity.class);
        intent.putCharSequenceArrayListExtra("choices", choices);
        String currentValue = base.get("height");
        if (Strings.notEmpty(currentValue)) {
            // Reverse of that mapping: a stored height of MIN_HEIGHT + 5 preselects index 5. The
            // stored text must be a decimal integer, or parseInt throws NumberFormatException.
            int currentIndex = Integer.parseInt(currentValue) - Constants.MIN_HEIGHT;
            intent.putExtra("checked_indexes", new int[] {currentIndex});
        }
        startActivityForResult(intent, REQUEST_CODE_HEIGHT);
    }

    @OnClick(R.id.my_detail_weight)
    public void configWeight(View view) {
        // Same scheme as height, with entry i standing for MIN_WEIGHT + i.
        int size = 61;
        ArrayList<CharSequence> choices = new ArrayList<>(size);
        for (int weight = Constants.MIN_WEIGHT; weight <= Constants.MAX_WEIGHT; ++weight) {
            choices.add(getString(R.string.value_weight, weight));
        }
        Intent intent = new Intent(this, ChoiceListActivity.class);
        intent.putCharSequenceArrayListExtra("choices", choices);
        String currentValue = base.get("weight");
        if (Strings.notEmpty(currentValue)) {
            int currentIndex = Integer.parseInt(currentValue) - Constants.MIN_WEIGHT;
            intent.putExtra("checked_indexes", new int[] {currentIndex});
        }
        startActivityForResult(intent, REQUEST_CODE_WEIGHT);
    }

    @OnClick(R.id.my_detail_blood_type)
    public void configBloodType(View view) {
        // onActivityResult indexes this same dictionary list with the returned position, so both
        // must see the same list in the same order.
        ChoiceListActivity.startChoiceListActivityForResult(this, REQUEST_CODE_BLOOD_TYPE, Constants.DICTS.getBloodType(), base.get("bloodType"));
    }

    @OnClick(R.id.my_detail_education)
    public void configEducation(View view) {
        ChoiceListActivity.startChoiceListActivityForResult(this, REQUEST_CODE_EDUCATION, Constants.DICTS.getEducation(), base.get("education"));
    }

    @OnClick(R.id.my_detail_profession)
    public void configProfession(View view) {
        ChoiceListActivity.startChoiceListActivityForResult(this, REQUEST_CODE_PROFESSION, Constants.DICTS.getProfession(), base.get("profession"));
    }

    @OnClick(R.id.my_detail_income)
    public void configIncome(View view) {
        ChoiceListActivity.startChoiceListActivityForResult(this, REQUEST_CODE_INCOME, Constants.DICTS.getIncome(), base.get("income"));
    }

    @OnClick(R.id.my_detail_marital_status)
    public void configMaritalStatus(View view) {
        ChoiceListActivity.startChoiceListActivityForResult(this, REQUEST_CODE_MARITAL_STATUS, Constants.DICTS.getMaritalStatus(), base.get("maritalStatus"));
    }

    @OnClick(R.id.my_detail_residence)
    public void configResidence(View view) {
        // The picker gets positions, not ids, and replies with positions under the same keys; that
        // reply is read in the default result-code branch.
        Intent intent = new Intent(this, AreaPickerActivity.class);
        intent.putExtra("province", selectedProvinceIndex);
        intent.putExtra("city", selectedCityIndex);
        startActivityForResult(intent, REQUEST_CODE_RESIDENCE);
    }

    @OnClick(R.id.my_detail_charm_part)
    public void configCharmPart(View view) {
        ChoiceListActivity.startChoiceListActivityForResult(this, REQUEST_CODE_CHARMPART, Constants.DICTS.getCharmPart(), extend.get("charmPart"));
    }

    @OnClick(R.id.my_detail_hobby)
    public void configHobby(View view) {
        ChoiceListActivity.startChoiceListActivityForResult(this, REQUEST_CODE_HOBBY, Constants.DICTS.getHobby(), extend.get("hobby"));
    }

    @OnClick(R.id.my_detail_house)
    public void configHouse(View view) {
        Intent intent = new Intent(this, ChoiceListActivity.class);
        // Index 0 is no and 1 is yes, and the value saved is that index as text, so a stored "1"
        // is the yes that refreshViews tests for.
        intent.putCharSequenceArrayListExtra("choices", createNoYesChoices());
        String currentValue = extend.get("house");
        if (Strings.notEmpty(currentValue)) {
            // The stored text is used directly as the index to preselect, so it must parse as an
            // integer.
            intent.putExtra("checked_indexes", new int[] {Integer.parseInt(currentValue)});
        }
        startActivityForResult(intent, REQUEST_CODE_HOUSE);
    }

    /**
     * The order is part of the stored format: the saved house value is the chosen index, so
     * swapping these entries would swap the meaning of saved data.
     */
    ArrayList<CharSequence> createNoYesChoices() {
        ArrayList<CharSequence> choices = new ArrayList<>(2);
        choices.add(getString(R.string.value_no));
        choices.add(getString(R.string.value_yes));
        return choices;
    }

    /**
     * Index 0 is false and 1 is true; the four yes/no fields save the chosen index as their value,
     * which judgeValue later reads back.
     */
    ArrayList<CharSequence> createFalseTrueChoices() {
        ArrayList<CharSequence> choices = new ArrayList<>(2);
        choices.add(getString(R.string.value_false));
        choices.add(getString(R.string.value_true));
        return choices;
    }

    @OnClick(R.id.my_detail_premarital_sex)
    public void configPremaritalSex(View view) {
        Intent intent = new Intent(this, ChoiceListActivity.class);
        intent.putCharSequenceArrayListExtra("choices", createFalseTrueChoices());
        String currentValue = extend.get("premaritalSex");
        if (Strings.notEmpty(currentValue)) {
            intent.putExtra("checked_indexes", new int[] {Integer.parseInt(currentValue)});
        }
        startActivityForResult(intent, REQUEST_CODE_PREMARITAL_SEX);
    }

    @OnClick(R.id.my_detail_living_with_parents)
    public void configLivingWithParents(View view) {
        Intent intent = new Intent(this, ChoiceListActivity.class);
        intent.putCharSequenceArrayListExtra("choices", createFalseTrueChoices());
        String currentValue = extend.get("livingWithParents");
        if (Strings.notEmpty(currentValue)) {
            intent.putExtra("checked_indexes", new int[] {Integer.parseInt(currentValue)});
        }
        startActivityForResult(intent, REQUEST_CODE_LIVING_WITH_PARENTS);
    }

    @OnClick(R.id.my_detail_kids)
    public void configKids(View view) {
        Intent intent = new Intent(this, ChoiceListActivity.class);
        intent.putCharSequenceArrayListExtra("choices", createFalseTrueChoices());
        String currentValue = extend.get("kids");
        if (Strings.notEmpty(currentValue)) {
            intent.putExtra("checked_indexes", new int[] {Integer.parseInt(currentValue)});
        }
        startActivityForResult(intent, REQUEST_CODE_KIDS);
    }

    @OnClick(R.id.my_detail_relationship)
    public void configRelationship(View view) {
        Intent intent = new Intent(this, ChoiceListActivity.class);
        intent.putCharSequenceArrayListExtra("choices", createFalseTrueChoices());
        String currentValue = extend.get("ldlelationship");
        if (Strings.notEmpty(currentValue)) {
            intent.putExtra("checked_indexes", new int[] {Integer.parseInt(currentValue)});
        }
        startActivityForResult(intent, REQUEST_CODE_RELATIONSHIP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that arrives without an Intent is ignored entirely.
        if (data == null) {
            Ln.d("on activity result has no data.");
            return;
        }
        // Dispatch is first by the result code the child activity set, then by the request code.
        switch(resultCode) {
            // result of a choice list
            case Constants.ResultCode.RESULT_CODE_CHOICE_INDEX:
                int[] checkedIndexes = data.getIntArrayExtra("checked_indexes");
                // Only the first checked index is used; if none is checked, nothing changes.
                if (checkedIndexes == null || checkedIndexes.length == 0) {
                    break;
                }
                int checkedIndex = checkedIndexes[0];
                switch(requestCode) {
                    case REQUEST_CODE_HEIGHT:
                        // Inverse of configHeight's list: index 5 becomes MIN_HEIGHT + 5, stored
                        // as a decimal string.
                        String heightValue = String.valueOf(checkedIndex + Constants.MIN_HEIGHT);
                        // Every case below keeps the same order: compare with the stored value,
                        // then update the map, the label and the pending changes, then submit; an
                        // unchanged pick sends no request.
                        if (!heightValue.equals(base.get("height"))) {
                            base.put("height", heightValue);
                            heightValueTextView.setText(getString(R.string.value_height, heightValue));
                            addChange("height", heightValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_WEIGHT:
                        String weightValue = String.valueOf(checkedIndex + Constants.MIN_WEIGHT);
                        if (!weightValue.equals(base.get("weight"))) {
                            base.put("weight", weightValue);
                            weightValueTextView.setText(getString(R.string.value_weight, weightValue));
                            addChange("weight", weightValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_BLOOD_TYPE:
                        // The index is looked up in the same dictionary list the chooser was
                        // given; the option's id is stored and its name shown.
                        Option bloodType = Constants.DICTS.getBloodType().get(checkedIndex);
                        String bloodTypeValue = bloodType.getId();
                        if (!bloodTypeValue.equals(base.get("bloodType"))) {
                            base.put("bloodType", bloodTypeValue);
                            bloodTypeValueTextView.setText(bloodType.getName());
                            addChange("bloodType", bloodTypeValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_EDUCATION:
                        Option education = Constants.DICTS.getEducation().get(checkedIndex);
                        String educationValue = education.getId();
                        if (!educationValue.equals(base.get("education"))) {
                            base.put("education", educationValue);
                            educationValueTextView.setText(education.getName());
                            addChange("education", educationValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_PROFESSION:
                        Option profession = Constants.DICTS.getProfession().get(checkedIndex);
                        String professionValue = profession.getId();
                        if (!professionValue.equals(base.get("profession"))) {
                            base.put("profession", professionValue);
                            professionValueTextView.setText(profession.getName());
                            addChange("profession", professionValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_INCOME:
                        Option income = Constants.DICTS.getIncome().get(checkedIndex);
                        String incomeValue = income.getId();
                        if (!incomeValue.equals(base.get("income"))) {
                            base.put("income", incomeValue);
                            incomeValueTextView.setText(income.getName());
                            addChange("income", incomeValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_MARITAL_STATUS:
                        Option maritalStatus = Constants.DICTS.getMaritalStatus().get(checkedIndex);
                        String maritalStatusValue = maritalStatus.getId();
                        if (!maritalStatusValue.equals(base.get("maritalStatus"))) {
                            base.put("maritalStatus", maritalStatusValue);
                            maritalStatusValueTextView.setText(maritalStatus.getName());
                            addChange("maritalStatus", maritalStatusValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_CHARMPART:
                        Option charmPart = Constants.DICTS.getCharmPart().get(checkedIndex);
                        String charmPartValue = charmPart.getId();
                        if (!charmPartValue.equals(extend.get("charmPart"))) {
                            extend.put("charmPart", charmPartValue);
                            charmPartValueTextView.setText(charmPart.getName());
                            addChange("charmPart", charmPartValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_HOBBY:
                        Option hobby = Constants.DICTS.getHobby().get(checkedIndex);
                        String hobbyValue = hobby.getId();
                        if (!hobbyValue.equals(extend.get("hobby"))) {
                            extend.put("hobby", hobbyValue);
                            hobbyValueTextView.setText(hobby.getName());
                            addChange("hobby", hobbyValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_HOUSE:
                        // The chosen index itself is the stored value, and the label comes from
                        // the same list the chooser showed.
                        String houseValue = String.valueOf(checkedIndex);
                        if (!houseValue.equals(extend.get("house"))) {
                            extend.put("house", houseValue);
                            houseValueTextView.setText(createNoYesChoices().get(checkedIndex));
                            addChange("house", houseValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_LIVING_WITH_PARENTS:
                        String livingWithParentsValue = String.valueOf(checkedIndex);
                        if (!livingWithParentsValue.equals(extend.get("livingWithParents"))) {
                            extend.put("livingWithParents", livingWithParentsValue);
                            livingWithParentsValueTextView.setText(createFalseTrueChoices().get(checkedIndex));
                            addChange("livingWithParents", livingWithParentsValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_KIDS:
                        String kidsValue = String.valueOf(checkedIndex);
                        if (!kidsValue.equals(extend.get("kids"))) {
                            extend.put("kids", kidsValue);
                            kidsValueTextView.setText(createFalseTrueChoices().get(checkedIndex));
                            addChange("kids", kidsValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_RELATIONSHIP:
                        String relationshipValue = String.valueOf(checkedIndex);
                        if (!relationshipValue.equals(extend.get("ldlelationship"))) {
                            extend.put("ldlelationship", relationshipValue);
                            relationshipValueTextView.setText(createFalseTrueChoices().get(checkedIndex));
                            addChange("ldlelationship", relationshipValue);
                            submitChanges();
                        }
                        break;
                    case REQUEST_CODE_PREMARITAL_SEX:
                        String premaritalSexValue = String.valueOf(checkedIndex);
                        if (!premaritalSexValue.equals(extend.get("premaritalSex"))) {
                            extend.put("premaritalSex", premaritalSexValue);
                            premaritalSexValueTextView.setText(createFalseTrueChoices().get(checkedIndex));
                            addChange("premaritalSex", premaritalSexValue);
                            submitChanges();
                        }
                        break;
                }
                break;
            // result of the nick name editor
            case Constants.ResultCode.RESULT_CODE_NICK_NAME:
                String nickName = data.getStringExtra("nickName");
                if (nickName != null) {
                    if (!nickName.equals(base.get("nickName"))) {
                        base.put("nickName", nickName);
                        nickNameValueTextView.setText(nickName);
                        addChange("nickName", nickName);
                        submitChanges();
                    }
                }
                break;
            default:
                switch(requestCode) {
                    case REQUEST_CODE_RESIDENCE:
                        // -1 is the default when the picker sent no position for that level.
                        int selectedProvinceIndex = data.getIntExtra("province", -1);
                        int selectedCityIndex = data.getIntExtra("city", -1);
                        StringBuilder value = new StringBuilder();
                        if (selectedProvinceIndex != -1) {
                            // this. is needed because the locals shadow the fields; the fields
                            // remember the positions for the next configResidence.
                            this.selectedProvinceIndex = selectedProvinceIndex;
                            Province province = Constants.DICTS.address.get(selectedProvinceIndex);
                            // A new province stores its id, resets city to "" and queues both, so
                            // a province change without a city pick leaves no old city behind.
                            if (!province.getId().equals(base.get("province"))) {
                                value.append(province.getName());
                                base.put("province", province.getId());
                                base.put("city", "");
                                addChange("province", province.getId());
                                addChange("city", "");
                            }
                            if (selectedCityIndex != -1) {
                                this.selectedCityIndex = selectedCityIndex;
                                City city = province.getSubItems().get(selectedCityIndex);
                                // After a province change the stored city is "", so any picked
                                // city counts as new and replaces the queued empty city, since the
                                // map keeps one value per key. With the same province and a new
                                // city, the province name is added first so the label still shows
                                // both.
                                if (!city.getId().equals(base.get("city"))) {
                                    if (value.length() == 0) value.append(province.getName());
                                    value.append(" ").append(city.getName());
                                    base.put("city", city.getId());
                                    addChange("city", city.getId());
                                }
                            }
                        }
                        // The label is replaced only when something changed.
                        if (value.length() > 0) {
                            residenceValueTextView.setText(value);
                        }
                        Log.d("aaaa", "ggggggg");
                        // Sends whatever is still pending, once anything was ever changed.
                        if (changes != null) submitChanges();
                        break;
                }
                break;
        }
    }

    /**
     * A later edit to the same key overwrites the pending one, so only the newest value per key is
     * sent.
     */
    void addChange(String key, String value) {
        if (changes == null) {
            changes = new HashMap<>();
        }
        changes.put(key, value);
    }

    void submitChanges() {
        // The dialog is hidden in onFinally below.
        showProgressDialog();
        new SafeAsyncTask<RestResponse>() {
            @Override
            public RestResponse call() throws Exception {
                // Sends the whole changes map, including edits left over from an earlier
                // submission that did not get a 200 reply.
                return restServiceProvider.update(changes);
            }

            @Override
            protected void onException(Exception e) throws RuntimeException {
                // Errors other than RetrofitError show the message of their cause, or of the
                // exception itself when it has no cause; a RetrofitError gets the generic failure
                // message.
                if (!(e instanceof RetrofitError)) {
                    Throwable cause = e.getCause() != null ? e.getCause() : e;
                    if (cause != null) {
                        Toaster.showLong(ProfileDetailActivity.this, cause.getMessage());
                        return;
                    }
                }
                Toaster.showLong(ProfileDetailActivity.this, R.string.message_failed_update_profile_detail);
            }

            @Override
            public void onSuccess(RestResponse response) {
                RestResponse.Status status = response.getStatus();
                switch(status.getCode()) {
                    case 200:
                        // Clearing only on 200 means any other status keeps the edits pending, and
                        // they go out again with the next submitChanges.
                        changes.clear();
                        break;
                    default:
                        // Only the server's message is shown; the maps and labels keep the new
                        // values even though this status was not 200.
                        Toaster.showLong(ProfileDetailActivity.this, status.getMessage());
                        break;
                }
            }

            @Override
            protected void onFinally() throws RuntimeException {
                hideProgressDialog();
            }
        }.execute();
    }
}
