/*
 * Looks up RegisterVerificationActivity's toolbar, captcha field and next button by id and stores
 * them in the target. The resend and next buttons are bound through debouncing listeners to
 * handleResend and handleValidate; reset nulls the three fields.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class RegisterVerificationActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.RegisterVerificationActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.reset_et_verification, "field 'captchaEditText'");
    target.captchaEditText = (EditText) view;
    // The resend button is only wired, not stored, so reset leaves it alone.
    view = finder.findRequiredView(source, R.id.btn_resend, "method 'handleResend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleResend(p0);
        }
      });
    // Next is both stored, so the captcha watcher can enable it, and wired to handleValidate.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'handleValidate'");
    target.nextButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleValidate(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.RegisterVerificationActivity target) {
    target.toolbar = null;
    target.captchaEditText = null;
    target.nextButton = null;
  }
}
