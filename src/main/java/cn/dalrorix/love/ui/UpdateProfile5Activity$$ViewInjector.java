/*
 * Binds the activity's views from a source with ButterKnife and wires its next button. inject
 * finds each view by id, casts it to the field's type and stores it on the target, then attaches a
 * click listener that calls handleUpdate. reset nulls the same view fields so the activity stops
 * holding them. Every lookup uses findRequiredView, so the layout must contain each of these ids.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

import com.edmodo.rangebar.RangeBar;

/**
 * Binds the views and click handler of {@link UpdateProfile5Activity}; reset releases the view references.
 */
public class UpdateProfile5Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UpdateProfile5Activity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the quoted text names the field or method in
    // that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.rangebar_age, "field 'ageRangeBar'");
    target.ageRangeBar = (RangeBar) view;
    view = finder.findRequiredView(source, R.id.tv_age_range, "field 'ageRangeTextView'");
    target.ageRangeTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.rg_gender, "field 'genderRadioGroup'");
    target.genderRadioGroup = (RadioGroup) view;
    view = finder.findRequiredView(source, R.id.rb_male, "field 'maleRadioButton'");
    target.maleRadioButton = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.rb_female, "field 'femaleRadioButton'");
    target.femaleRadioButton = (RadioButton) view;
    view = finder.findRequiredView(source, R.id.gv_tags, "field 'tagsGridView'");
    target.tagsGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.btn_next, "method 'handleUpdate'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches handleUpdate once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so this anonymous listener can capture it and forward the clicked
          // view.
          target.handleUpdate(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listener set in inject stays attached to the
   * button view.
   */
  public static void reset(UpdateProfile5Activity target) {
    target.toolbar = null;
    target.ageRangeBar = null;
    target.ageRangeTextView = null;
    target.genderRadioGroup = null;
    target.maleRadioButton = null;
    target.femaleRadioButton = null;
    target.tagsGridView = null;
  }
}
