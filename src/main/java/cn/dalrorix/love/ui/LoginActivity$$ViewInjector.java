/*
 * Binds LoginActivity's view fields and click handlers for ButterKnife. inject looks up each view
 * by id in source through finder, casts it to the field's type and stores it on target. For four
 * of those views it also installs a click listener that forwards to the matching handler method on
 * the activity. reset nulls the same eight fields so the activity no longer holds the views.
 * inject needs the layout to be in place already, because findRequiredView fails when an id is
 * missing.
 */
package cn.dalrorix.love.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;
import cn.dalrorix.love.util.LineAutoCompleteTextView;
import cn.dalrorix.love.util.LineEditText;

public class LoginActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final cn.dalrorix.love.ui.LoginActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is not found; the quoted text only names the field or
    // method in that error message.
    view = finder.findRequiredView(source, R.id.login_iv_head, "field 'headImage'");
    target.headImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.login_et_phone_number, "field 'phoneNumberTextView'");
    target.phoneNumberTextView = (LineAutoCompleteTextView) view;
    view = finder.findRequiredView(source, R.id.login_delete_phone_number, "field 'deletePhoneNumberImageView' and method 'handleDeletePhoneNumber'");
    target.deletePhoneNumberImageView = (ImageView) view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so one rapid double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleDeletePhoneNumber(view);
      }
    });
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.login_et_password, "field 'passwordEditText'");
    target.passwordEditText = (LineEditText) view;
    view = finder.findRequiredView(source, R.id.login_b_login, "field 'loginButton' and method 'handleLogin'");
    target.loginButton = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleLogin(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_b_register, "field 'registerButton' and method 'handleRegister'");
    target.registerButton = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleRegister(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_b_reset, "field 'resetButton' and method 'handleReset'");
    target.resetButton = (Button) view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.handleReset(view);
      }
    });
  }
  
  /**
   * Only the field references are cleared; the click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(final cn.dalrorix.love.ui.LoginActivity target) {
    target.headImage = null;
    target.phoneNumberTextView = null;
    target.deletePhoneNumberImageView = null;
    target.mRoot = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.registerButton = null;
    target.resetButton = null;
  }
}
