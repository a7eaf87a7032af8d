/*
 * Binds ProfileTargetActivity's layout to its fields and click handlers through Butter Knife.
 * inject looks up each view by id in source, assigns the toolbar and five value text views to the
 * target, and attaches click listeners to five row views that forward to the activity's config
 * methods. reset nulls the view fields so the activity no longer refers to those views after
 * unbinding. The finder decides how source is searched, so the same code serves whatever object
 * the caller passes as source.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public  class ProfileTargetActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.ProfileTargetActivity target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted
    // description names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.my_target_tv_age_range_value, "field 'ageRangeValueTextView'");
    target.ageRangeValueTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_target_tv_height_value, "field 'heightValueTextView'");
    target.heightValueTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_target_tv_education_value, "field 'educationValueTextView'");
    target.educationValueTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_target_tv_income_value, "field 'incomeValueTextView'");
    target.incomeValueTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.my_target_tv_residence_value, "field 'residenceValueTextView'");
    target.residenceValueTextView = (TextView) view;
    // Row views used only for clicks are not stored on the target; the final target captured by
    // each listener is how the callback reaches the activity.
    view = finder.findRequiredView(source, R.id.my_target_age, "method 'configAgeRange'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
        // frame, so a quick double tap opens one dialog or picker rather than two.
        @Override public void doClick(
          View p0
        ) {
          target.configAgeRange(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_target_height, "method 'configHeight'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.configHeight(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_target_education, "method 'configEducation'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.configEducation(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_target_income, "method 'configIncome'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.configIncome(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_target_residence, "method 'configResidence'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.configResidence(p0);
        }
      });
  }

  /**
   * Listeners set by inject stay on the views; only the activity's field references are cleared
   * here.
   */
  public static void reset(cn.dalrorix.love.ui.ProfileTargetActivity target) {
    target.toolbar = null;
    target.ageRangeValueTextView = null;
    target.heightValueTextView = null;
    target.educationValueTextView = null;
    target.incomeValueTextView = null;
    target.residenceValueTextView = null;
  }
}
