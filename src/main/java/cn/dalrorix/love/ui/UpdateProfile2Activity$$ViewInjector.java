/*
 * Binds UpdateProfile2Activity's toolbar, birthday picker, ID field and next button, and routes
 * debounced next-button clicks to handleUpdate; reset nulls the four fields but leaves the
 * listener on the button.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class UpdateProfile2Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.UpdateProfile2Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // The picker and ID field are read when next is tapped, so they must be bound before any click
    // can arrive.
    view = finder.findRequiredView(source, R.id.dp_birthday, "field 'birthdayDatePicker'");
    target.birthdayDatePicker = (DatePicker) view;
    view = finder.findRequiredView(source, R.id.et_identity, "field 'identityEditText'");
    target.identityEditText = (EditText) view;
    // Bound both as a field and as the source of handleUpdate's clicks.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'handleUpdate'");
    target.nextButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleUpdate(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.UpdateProfile2Activity target) {
    target.toolbar = null;
    target.birthdayDatePicker = null;
    target.identityEditText = null;
    target.nextButton = null;
  }
}
