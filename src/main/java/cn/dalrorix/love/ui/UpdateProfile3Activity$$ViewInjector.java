/*
 * Binds UpdateProfile3Activity's views by id. inject asks the finder to locate each view inside
 * source, casts it and stores it in the matching field on target. It also attaches a click
 * listener to btn_next that forwards the clicked view to handleUpdate. reset clears the same seven
 * fields. findRequiredView does not return null for a missing id; it fails with the quoted
 * description naming the field, so a layout without one of these ids cannot be injected.
 */
package cn.dalrorix.love.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class UpdateProfile3Activity$$ViewInjector {
  /**
   * source is what the finder searches, for example the activity itself. target must be the
   * instance whose fields receive the views.
   */
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.UpdateProfile3Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.et_height, "field 'heightEditText'");
    target.heightEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.et_weight, "field 'weightEditText'");
    target.weightEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.spinner_profession, "field 'professionSpinner'");
    target.professionSpinner = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.spinner_income, "field 'incomeSpinner'");
    target.incomeSpinner = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.spinner_education, "field 'educationSpinner'");
    target.educationSpinner = (android.widget.Spinner) view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'handleUpdate'");
    target.nextButton = (android.widget.Button) view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, which passes the
    // clicked button on to handleUpdate.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleUpdate(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listener remains set on the button view
   * itself.
   */
  public static void reset(cn.dalrorix.love.ui.UpdateProfile3Activity target) {
    target.toolbar = null;
    target.heightEditText = null;
    target.weightEditText = null;
    target.professionSpinner = null;
    target.incomeSpinner = null;
    target.educationSpinner = null;
    target.nextButton = null;
  }
}
