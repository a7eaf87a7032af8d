/*
 * Binds UpdateProfile1Activity's toolbar, nickname field and next button to its fields, and routes
 * debounced clicks on the next button to handleUpdate; reset nulls all three fields.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class UpdateProfile1Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.UpdateProfile1Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.et_nick_name, "field 'nickNameEditText'");
    target.nickNameEditText = (EditText) view;
    // One view serves as both a field and a click source: the activity enables it from the
    // nickname's length and handles its tap.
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

  /**
   * Only the fields are cleared; the click listener stays on the button.
   */
  public static void reset(cn.dalrorix.love.ui.UpdateProfile1Activity target) {
    target.toolbar = null;
    target.nickNameEditText = null;
    target.nextButton = null;
  }
}
