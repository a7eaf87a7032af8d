/*
 * Binds the views of a ProfileDetailActivity layout to the activity. inject finds each required
 * view by id in source through the Finder and casts it into the matching field. It then gives each
 * editable row a click listener that calls the activity's config method for that row. reset later
 * clears the view fields again. The quoted descriptions appear in the error raised when a view is
 * absent, so they should keep naming the activity's real members.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class ProfileDetailActivity$$ViewInjector {
    /**
     * target is final because the anonymous listeners below capture it; source is the object views
     * are searched in, whose kind the Finder decides (activity, view or dialog).
     */
    public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.ProfileDetailActivity target, Object source) {
        // One local is reused for every lookup; each result is stored or used before the next
        // lookup replaces it.
        View view;
        // findRequiredView fails with an error naming the field when the id is not in source, so a
        // missing layout view stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // The cast throws ClassCastException if the layout puts a view of another type under this
        // id.
        target.toolbar = (Toolbar) view;
        // The id label is display-only; no row click is bound for it below.
        view = finder.findRequiredView(source, R.id.my_detail_tv_id_value, "field 'idValueTextView'");
        target.idValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_nick_name_value, "field 'nickNameValueTextView'");
        target.nickNameValueTextView = (TextView) view;
        // Age has no click binding either; the activity changes it only as a side effect of
        // picking a birthday.
        view = finder.findRequiredView(source, R.id.my_detail_tv_age_value, "field 'ageValueTextView'");
        target.ageValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_birthday_value, "field 'birthdayValueTextView'");
        target.birthdayValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_height_value, "field 'heightValueTextView'");
        target.heightValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_weight_value, "field 'weightValueTextView'");
        target.weightValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_blood_type_value, "field 'bloodTypeValueTextView'");
        target.bloodTypeValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_education_value, "field 'educationValueTextView'");
        target.educationValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_profession_value, "field 'professionValueTextView'");
        target.professionValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_income_value, "field 'incomeValueTextView'");
        target.incomeValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_marital_status_value, "field 'maritalStatusValueTextView'");
        target.maritalStatusValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_residence_value, "field 'residenceValueTextView'");
        target.residenceValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_charm_part_value, "field 'charmPartValueTextView'");
        target.charmPartValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_hobby_value, "field 'hobbyValueTextView'");
        target.hobbyValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_house_value, "field 'houseValueTextView'");
        target.houseValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_premarital_sex_value, "field 'premaritalSexValueTextView'");
        target.premaritalSexValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_kids_value, "field 'kidsValueTextView'");
        target.kidsValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_living_with_parents_value, "field 'livingWithParentsValueTextView'");
        target.livingWithParentsValueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.my_detail_tv_relationship_value, "field 'relationshipValueTextView'");
        target.relationshipValueTextView = (TextView) view;
        // Clicks go to the row containers, whose ids lack the _value suffix, not to the value
        // labels bound above.
        view = finder.findRequiredView(source, R.id.my_detail_nick_name, "method 'configNickName'");
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap starts one editor, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                // The clicked view is passed through, though the config methods read the
                // activity's maps rather than the view.
                target.configNickName(p0);
            }
        });
        // Birthday opens a date picker inside the activity rather than another activity; the
        // wiring is otherwise the same.
        view = finder.findRequiredView(source, R.id.my_detail_birthday, "method 'configBirthday'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configBirthday(p0);
            }
        });
        // Height and weight rows lead to choice lists whose returned index the activity turns back
        // into a number.
        view = finder.findRequiredView(source, R.id.my_detail_height, "method 'configHeight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configHeight(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_weight, "method 'configWeight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configWeight(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_blood_type, "method 'configBloodType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configBloodType(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_education, "method 'configEducation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configEducation(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_profession, "method 'configProfession'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configProfession(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_income, "method 'configIncome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configIncome(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_marital_status, "method 'configMaritalStatus'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configMaritalStatus(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_residence, "method 'configResidence'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configResidence(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_charm_part, "method 'configCharmPart'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configCharmPart(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_hobby, "method 'configHobby'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configHobby(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_house, "method 'configHouse'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configHouse(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_premarital_sex, "method 'configPremaritalSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configPremaritalSex(p0);
            }
        });
        // Living-with-parents is bound before kids here, the reverse of the field order; the order
        // has no effect since each lookup is independent.
        view = finder.findRequiredView(source, R.id.my_detail_living_with_parents, "method 'configLivingWithParents'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configLivingWithParents(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_detail_kids, "method 'configKids'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configKids(p0);
            }
        });
        // Relationship is the last row; its handler reads the value the activity stores under the
        // ldlelationship key.
        view = finder.findRequiredView(source, R.id.my_detail_relationship, "method 'configRelationship'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                android.view.View p0
            ) {
                target.configRelationship(p0);
            }
        });
    }

    /**
     * Nulls each view field set in inject; the click listeners stay attached to their views and
     * still hold target.
     */
    public static void reset(cn.dalrorix.love.ui.ProfileDetailActivity target) {
        // After reset, code that reads these fields, such as refreshViews, would throw
        // NullPointerException, so it must not run until inject binds them again.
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
    }
}
