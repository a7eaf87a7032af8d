/*
 * Connects each widget field of UserMoreActivity to its view and later lets go of them again.
 * inject looks up every id on source through the ButterKnife Finder, casts the found view to the
 * field's type and stores it on target. The quoted field name passed with each lookup is what
 * findRequiredView reports when a required id is missing. reset sets the same 25 fields back to
 * null, so both methods must be changed together whenever a field is added or removed.
 */
package cn.dalrorix.love.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

/**
 * Injects the views of {@code UserMoreActivity} annotated with {@code @InjectView}.
 */
public class UserMoreActivity$$ViewInjector {

    /**
     * Binds the views of the target {@code UserMoreActivity}.
     */
    public static void inject(ButterKnife.Finder finder, final UserMoreActivity target, Object source) {
        // A single View local is reused for all 25 lookups; every result is cast right away, so a
        // layout element of another class fails with a ClassCastException at the matching
        // assignment rather than later.
        View view;
        // Any id missing from the source stops injection at that lookup with an exception, leaving
        // the remaining fields as they were; none of these fields is optional.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // onCreate hands this field to setSupportActionBar, so the cast must match the
        // support-library Toolbar class used in the layout.
        target.toolbar = (android.support.v7.widget.Toolbar) view;
        // The user_detail ids make up the profile section; refreshViews fills these TextViews from
        // the base and extend maps of the loaded response.
        view = finder.findRequiredView(source, R.id.user_detail_tv_id_value, "field 'idValueTextView'");
        target.idValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_nick_name_value, "field 'nickNameValueTextView'");
        target.nickNameValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_age_value, "field 'ageValueTextView'");
        target.ageValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_birthday_value, "field 'birthdayValueTextView'");
        target.birthdayValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_height_value, "field 'heightValueTextView'");
        target.heightValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_weight_value, "field 'weightValueTextView'");
        target.weightValueTextView = (android.widget.TextView) view;
        // The blood type, education, profession, income and marital status views receive
        // dictionary names rather than raw codes, through judgeValue's name overload.
        view = finder.findRequiredView(source, R.id.user_detail_tv_blood_type_value, "field 'bloodTypeValueTextView'");
        target.bloodTypeValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_education_value, "field 'educationValueTextView'");
        target.educationValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_profession_value, "field 'professionValueTextView'");
        target.professionValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_income_value, "field 'incomeValueTextView'");
        target.incomeValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_marital_status_value, "field 'maritalStatusValueTextView'");
        target.maritalStatusValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_residence_value, "field 'residenceValueTextView'");
        target.residenceValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_charm_part_value, "field 'charmPartValueTextView'");
        target.charmPartValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_hobby_value, "field 'hobbyValueTextView'");
        target.hobbyValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_house_value, "field 'houseValueTextView'");
        target.houseValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_premarital_sex_value, "field 'premaritalSexValueTextView'");
        target.premaritalSexValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_kids_value, "field 'kidsValueTextView'");
        target.kidsValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_living_with_parents_value, "field 'livingWithParentsValueTextView'");
        target.livingWithParentsValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_detail_tv_relationship_value, "field 'relationshipValueTextView'");
        target.relationshipValueTextView = (android.widget.TextView) view;
        // The user_target ids make up the wanted-partner section, filled from the target map,
        // where an empty value reads as unlimited rather than unset.
        view = finder.findRequiredView(source, R.id.user_target_tv_age_range_value, "field 'targetAgeRangeValueTextView'");
        target.targetAgeRangeValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_target_tv_height_value, "field 'targetHeightValueTextView'");
        target.targetHeightValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_target_tv_education_value, "field 'targetEducationValueTextView'");
        target.targetEducationValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_target_tv_income_value, "field 'targetIncomeValueTextView'");
        target.targetIncomeValueTextView = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.user_target_tv_residence_value, "field 'targetResidenceValueTextView'");
        target.targetResidenceValueTextView = (android.widget.TextView) view;
    }

    /**
     * Clears the injected views of the target {@code UserMoreActivity}.
     */
    public static void reset(UserMoreActivity target) {
        // After reset the activity no longer references its views, so they can be collected; any
        // later call that writes to these fields, such as refreshViews, would throw a
        // NullPointerException.
        target.toolbar = null;
        target.idValueTextView = null;
        target.nickNameValueTextView = null;
        target.ageValueTextView = null;
        target.birthdayValueTextView = null;
        target.heightValueTextView = null;
        target.weightValueTextView = null;
        target.bloodTypeValueTextView = null;
        target.educationValueTextView = null;
        target.professionValueTextView = null;
        target.incomeValueTextView = null;
        target.maritalStatusValueTextView = null;
        target.residenceValueTextView = null;
        target.charmPartValueTextView = null;
        target.hobbyValueTextView = null;
        target.houseValueTextView = null;
        target.premaritalSexValueTextView = null;
        target.kidsValueTextView = null;
        target.livingWithParentsValueTextView = null;
        target.relationshipValueTextView = null;
        target.targetAgeRangeValueTextView = null;
        target.targetHeightValueTextView = null;
        target.targetEducationValueTextView = null;
        target.targetIncomeValueTextView = null;
        target.targetResidenceValueTextView = null;
    }

}
