/*
 * Looks up RegisterPhoneActivity's toolbar, phone field and next button by id and stores them in
 * the target. Taps on the next button go through a debouncing listener to handleNext; reset nulls
 * the three fields but leaves the listener on the button.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class RegisterPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.RegisterPhoneActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.et_phone_number, "field 'phoneEditText'");
    target.phoneEditText = (EditText) view;
    // One lookup serves both the field and the click binding, as its description text names both.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'handleNext'");
    target.nextButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleNext(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.RegisterPhoneActivity target) {
    target.toolbar = null;
    target.phoneEditText = null;
    target.nextButton = null;
  }
}
