/*
 * Shows another user's detailed profile and partner preferences. onCreate reads the user id from
 * the intent extra dest_user_id and starts a loader. The loader's loadData fetches the profile
 * through restServiceProvider.info and turns any status code other than 200 into a RestException.
 * onLoadFinished either shows a toast and closes the screen, or stores the base, extend and target
 * maps and calls refreshViews, which formats each value through the judgeValue overloads and the
 * Constants.DICTS dictionaries. In the profile section "" shows as unset and "-1" as secret; in
 * the target section an empty or missing value shows as unlimited.
 */
package cn.dalrorix.love.ui;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import cn.dalrorix.love.Constants;
import cn.dalrorix.love.R;
import cn.dalrorix.love.core.City;
import cn.dalrorix.love.core.Province;
import cn.dalrorix.love.rest.ProfileDetailResponse;
import cn.dalrorix.love.rest.RestException;
import cn.dalrorix.love.rest.RestResponse;
import cn.dalrorix.love.rest.RestServiceProvider;
import cn.dalrorix.love.util.Ln;
import cn.dalrorix.love.util.Strings;
import cn.dalrorix.love.util.ThrowableLoader;
import cn.dalrorix.love.util.Toaster;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Serves as its own loader callback: onCreateLoader supplies the fetch, and onLoadFinished
 * receives the ProfileDetailResponse on the main thread, where the views may be touched.
 */
public class UserMoreActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<ProfileDetailResponse> {

    /**
     * Set by UserMoreActivity$$InjectAdapter.injectMembers, and used only by the loader built in
     * onCreateLoader.
     */
    @Inject
    RestServiceProvider restServiceProvider;

    /**
     * Bound by UserMoreActivity$$ViewInjector.inject; it must already be set when onCreate reaches
     * setSupportActionBar, just after setContentView.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.user_detail_tv_id_value)
    TextView idValueTextView;

    @InjectView(R.id.user_detail_tv_nick_name_value)
    TextView nickNameValueTextView;

    @InjectView(R.id.user_detail_tv_age_value)
    TextView ageValueTextView;

    @InjectView(R.id.user_detail_tv_birthday_value)
    TextView birthdayValueTextView;

    @InjectView(R.id.user_detail_tv_height_value)
    TextView heightValueTextView;

    @InjectView(R.id.user_detail_tv_weight_value)
    TextView weightValueTextView;

    @InjectView(R.id.user_detail_tv_blood_type_value)
    TextView bloodTypeValueTextView;

    @InjectView(R.id.user_detail_tv_education_value)
    TextView educationValueTextView;

    @InjectView(R.id.user_detail_tv_profession_value)
    TextView professionValueTextView;

    @InjectView(R.id.user_detail_tv_income_value)
    TextView incomeValueTextView;

    @InjectView(R.id.user_detail_tv_marital_status_value)
    TextView maritalStatusValueTextView;

    @InjectView(R.id.user_detail_tv_residence_value)
    TextView residenceValueTextView;

    @InjectView(R.id.user_detail_tv_charm_part_value)
    TextView charmPartValueTextView;

    @InjectView(R.id.user_detail_tv_hobby_value)
    TextView hobbyValueTextView;

    @InjectView(R.id.user_detail_tv_house_value)
    TextView houseValueTextView;

    @InjectView(R.id.user_detail_tv_premarital_sex_value)
    TextView premaritalSexValueTextView;

    @InjectView(R.id.user_detail_tv_kids_value)
    TextView kidsValueTextView;

    @InjectView(R.id.user_detail_tv_living_with_parents_value)
    TextView livingWithParentsValueTextView;

    @InjectView(R.id.user_detail_tv_relationship_value)
    TextView relationshipValueTextView;

    @InjectView(R.id.user_target_tv_age_range_value)
    TextView targetAgeRangeValueTextView;

    @InjectView(R.id.user_target_tv_height_value)
    TextView targetHeightValueTextView;

    @InjectView(R.id.user_target_tv_education_value)
    TextView targetEducationValueTextView;

    @InjectView(R.id.user_target_tv_income_value)
    TextView targetIncomeValueTextView;

    @InjectView(R.id.user_target_tv_residence_value)
    TextView targetResidenceValueTextView;

    /**
     * Raw key-value maps taken from the response. base holds keys such as showId, age and
     * province, extend holds keys such as hobby and kids, and target holds the wanted partner's
     * values. All three stay null until onLoadFinished succeeds.
     */
    Map<String, String> base;
    Map<String, String> extend;
    Map<String, String> target;

    /**
     * Id of the user whose profile is shown; -1 means the intent carried no id.
     */
    long destUserId;

    /**
     * Positions of the last matched province and city in Constants.DICTS.address. The residence
     * lookup and the target-area lookup both write them, so the target lookup overwrites what the
     * residence lookup stored whenever its province matches.
     */
    int selectedProvinceIndex = 0;
    int selectedCityIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_more);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // getLongExtra falls back to -1 when the extra is missing, which is the value tested next.
        destUserId = getIntent().getLongExtra("dest_user_id", -1);
        if(destUserId == -1) {
            Ln.w("user id is invalid, something is wrong!");
            finish();
        }
        // initLoader hands back an existing loader with this id (for example after a rotation) and
        // redelivers its result instead of fetching again.
        getSupportLoaderManager().initLoader(Constants.Loader.LOADER_ID_USER_MORE, null, this);
    }

    @Override
    public Loader<ProfileDetailResponse> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<ProfileDetailResponse>(this, null) {
            @Override
            public ProfileDetailResponse loadData() throws Exception {
                ProfileDetailResponse response = restServiceProvider.info(destUserId);
                RestResponse.Status status = response.getStatus();
                // A reply whose status code is not 200 becomes a RestException carrying the
                // server's message, so it reaches onLoadFinished as a failed load and not as data.
                if(status.getCode() != 200) {
                    throw new RestException(status.getMessage());
                }
                return response;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<ProfileDetailResponse> loader, ProfileDetailResponse data) {
        // A failed load arrives either as null data or as a non-null result from the
        // ThrowableLoader's clearException; in both cases the user sees a toast and the screen
        // closes.
        if(data == null || (loader instanceof ThrowableLoader && ((ThrowableLoader) loader).clearException() != null)) {
            Toaster.showLong(this, R.string.message_failed_load_profile_detail);
            finish();
        } else {
            base = data.getBase();
            extend = data.getExtend();
            target = data.getTarget();
            // refreshViews reads all three maps, so it may only run after they have been assigned.
            refreshViews();
        }
    }

    @Override
    public void onLoaderReset(Loader<ProfileDetailResponse> loader) {
    }

    /**
     * Formats a plain value with a string resource. For example, age "28" with R.string.value_age
     * becomes getString(R.string.value_age, "28"), while "" gives the unset label and "-1" the
     * secrecy label.
     */
    void judgeValue(TextView tv, String value, int resId) {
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
     * Same rule for coded values: the caller resolves the display name beforehand, and that name
     * is shown only when the raw value is neither "" nor "-1".
     */
    void judgeValue(TextView tv, String value, String name) {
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
     * Yes/no fields: "1" shows the true label, and every other value apart from "" and "-1" shows
     * the false label, so "0" and "2" both read as false.
     */
    void judgeValue(TextView tv, String value) {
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

    /**
     * Writes every view from base, extend and target. showId and birthday are set as they arrive,
     * without the unset or secrecy handling that the other fields get.
     */
    void refreshViews() {
        // id & nick name & age
        idValueTextView.setText(base.get("showId"));
        String nickName = base.get("nickName");
        judgeValue(nickNameValueTextView, nickName, R.string.value_nickname);
        String age = base.get("age");
        judgeValue(ageValueTextView, age, R.string.value_age);
        // birthday
        birthdayValueTextView.setText(base.get("birthday"));
        // height & weight
        String height = base.get("height");
        judgeValue(heightValueTextView, height, R.string.value_height);
        String weight = base.get("weight");
        judgeValue(weightValueTextView, weight, R.string.value_weight);
        // blood type
        String bloodType = base.get("bloodType");
        // The dictionary lookup runs before judgeValue decides, so it is also called with "" or
        // "-1"; in those cases its result is ignored.
        judgeValue(bloodTypeValueTextView, bloodType, Constants.DICTS.getBloodTypeName(bloodType));
        // education
        String education = base.get("education");
        judgeValue(educationValueTextView, education, Constants.DICTS.getEducationName(education));
        // profession
        String profession = base.get("profession");
        judgeValue(professionValueTextView, profession, Constants.DICTS.getProfessionName(profession));
        // income
        String income = base.get("income");
        judgeValue(incomeValueTextView, income, Constants.DICTS.getIncomeName(income));
        // marital status
        String maritalStatus = base.get("maritalStatus");
        judgeValue(maritalStatusValueTextView, maritalStatus, Constants.DICTS.getMaritalStatusName(maritalStatus));
        // residence
        StringBuilder residenceValue = new StringBuilder();
        // Builds "province city" from Constants.DICTS.address: the name of the province with this
        // id is appended, then, if a city id is present, a space and the matching city name from
        // that province's sub-items.
        String baseProvinceId = base.get("province");
        if (Strings.notEmpty(baseProvinceId)) {
            List<Province> provinces = Constants.DICTS.address;
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getId().equals(baseProvinceId)) {
                    selectedProvinceIndex = i;
                    residenceValue.append(provinces.get(i).getName());
                }
            }
            String cityId = base.get("city");
            if (Strings.notEmpty(cityId)) {
                List<City> cities = provinces.get(selectedProvinceIndex).getSubItems();
                for (int j = 0; j < cities.size(); j++) {
                    if (cities.get(j).getId().equals(cityId)) {
                        selectedCityIndex = j;
                        residenceValue.append(" ");
                        residenceValue.append(cities.get(j).getName());
                    }
                }
            }
        }
        if (Strings.notEmpty(residenceValue)) {
            residenceValueTextView.setText(residenceValue.toString());
        } else {
            // With no names found, the two ids are joined as strings: province "-1" and city "-1"
            // give "-1-1" and show the secrecy label, while anything else (including a null city,
            // which gives "-1null") shows unset.
            if ("-1-1".equals(baseProvinceId + base.get("city"))) {
                residenceValueTextView.setText(getString(R.string.label_secrecy));
            } else {
                residenceValueTextView.setText(getString(R.string.label_unset));
            }
        }
        // From here on the values come from extend: charmPart and hobby go through dictionary
        // names, and the next five keys go through the yes/no overload.
        String charmPart = extend.get("charmPart");
        judgeValue(charmPartValueTextView, charmPart, Constants.DICTS.getCharmPartName(charmPart));
        // hobby
        String hobby = extend.get("hobby");
        judgeValue(hobbyValueTextView, hobby, Constants.DICTS.getHobbyName(hobby));
        // house
        String house = extend.get("house");
        judgeValue(houseValueTextView, house);
        // premarital sex
        String premaritalSex = extend.get("premaritalSex");
        judgeValue(premaritalSexValueTextView, premaritalSex);
        // living with parents
        String livingWithParents = extend.get("livingWithParents");
        judgeValue(livingWithParentsValueTextView, livingWithParents);
        // kids
        String kids = extend.get("kids");
        judgeValue(kidsValueTextView, kids);
        // relationship
        String relationship = extend.get("ldlelationship");
        judgeValue(relationshipValueTextView, relationship);
        // TARGET
        // age min - max
        String ageMin = target.get("ageMin");
        String ageMax = target.get("ageMax");
        // Both bounds are checked before the range is shown; "-1" for both means kept private.
        if("-1".equals(ageMin) && "-1".equals(ageMax)) {
            targetAgeRangeValueTextView.setText(getString(R.string.label_secrecy));
        } else if(Strings.notEmpty(ageMin) && Strings.notEmpty(ageMax)) {
            targetAgeRangeValueTextView.setText(getString(R.string.value_age_range, ageMin, ageMax));
        } else {
            targetAgeRangeValueTextView.setText(getString(R.string.label_unlimited));
        }
        // height
        String targetHeight = target.get("height");
        // "-1" is excluded first because it is not empty and would otherwise be formatted as a
        // height; null and "" fall through to the unlimited label.
        if(Strings.notEmpty(targetHeight) && !"-1".equals(targetHeight)) {
            targetHeightValueTextView.setText(getString(R.string.value_height, targetHeight));
        } else if("-1".equals(targetHeight)) {
            targetHeightValueTextView.setText(getString(R.string.label_secrecy));
        } else {
            targetHeightValueTextView.setText(getString(R.string.label_unlimited));
        }
        // education
        String targetValue = target.get("education");
        // targetValue is reused for education and then income; both follow the same three-way rule
        // as height, but show dictionary names.
        if(Strings.notEmpty(targetValue) && !"-1".equals(targetValue)) {
            targetEducationValueTextView.setText(Constants.DICTS.getEducationName(targetValue));
        } else if("-1".equals(targetValue)) {
            targetEducationValueTextView.setText(getString(R.string.label_secrecy));
        } else {
            targetEducationValueTextView.setText(getString(R.string.label_unlimited));
        }
        // income
        targetValue = target.get("income");
        if(Strings.notEmpty(targetValue) && !"-1".equals(targetValue)) {
            targetIncomeValueTextView.setText(Constants.DICTS.getIncomeName(targetValue));
        } else if("-1".equals(targetValue)) {
            targetIncomeValueTextView.setText(getString(R.string.label_secrecy));
        } else {
            targetIncomeValueTextView.setText(getString(R.string.label_unlimited));
        }
        // area
        StringBuilder targetResidenceValue = new StringBuilder();
        // Same province and city lookup as the residence block, applied to the target map; here an
        // empty result shows unlimited instead of unset.
        String provinceId = target.get("province");
        if (Strings.notEmpty(provinceId)) {
            List<Province> provinces = Constants.DICTS.address;
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getId().equals(provinceId)) {
                    selectedProvinceIndex = i;
                    targetResidenceValue.append(provinces.get(i).getName());
                }
            }
            String cityId = target.get("city");
            if (Strings.notEmpty(cityId)) {
                List<City> cities = provinces.get(selectedProvinceIndex).getSubItems();
                for (int j = 0; j < cities.size(); j++) {
                    if (cities.get(j).getId().equals(cityId)) {
                        selectedCityIndex = j;
                        targetResidenceValue.append(" ");
                        targetResidenceValue.append(cities.get(j).getName());
                    }
                }
            }
        }
        if(Strings.notEmpty(targetResidenceValue)) {
            targetResidenceValueTextView.setText(targetResidenceValue.toString());
        } else if("-1-1".equals(provinceId + target.get("city"))) {
            // As with residence, only both ids being "-1" (joined as "-1-1") selects the secrecy
            // label.
            targetResidenceValueTextView.setText(getString(R.string.label_secrecy));
        } else {
            targetResidenceValueTextView.setText(getString(R.string.label_unlimited));
        }
    }

}
