/*
 * Binds the four views of the reset verification layout to the activity's fields and wires the
 * resend and next buttons to their handler methods, while reset clears those fields again. Every
 * lookup is required, so the layout must contain all four ids. The quoted description names the
 * field and method in the error findRequiredView reports for a missing id.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class ResetVerificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.ResetVerificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.reset_et_verification, "field 'captchaEditText'");
    target.captchaEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'resendButton' and method 'handleResend'");
    target.resendButton = (Button) view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not call
    // handleResend twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
 View p0
        ) {
          target.handleResend(p0);

        }
      });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'handleResetVerification'");
    target.nextButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
 View p0
        ) {
          target.handleResetVerification(p0);

        }
      });
  }

  /**
   * Only the fields are nulled; the click listeners set in inject stay attached to the views.
   */
  public static void reset(cn.dalrorix.love.ui.ResetVerificationActivity target) {
    target.toolbar = null;
    target.captchaEditText = null;
    target.resendButton = null;
    target.nextButton = null;
  }
}
