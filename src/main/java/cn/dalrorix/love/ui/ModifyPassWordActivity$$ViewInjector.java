/*
 * Binds ModifyPassWordActivity's toolbar and three password fields by id from source, and makes
 * the confirm button call handleConfirm through a debouncing click listener. The confirm button is
 * not stored in any field, so reset clears only the four fields. A missing id makes
 * findRequiredView fail with the quoted description.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class ModifyPassWordActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.ModifyPassWordActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.modify_et_old_password, "field 'oldPasswordEditText'");
    target.oldPasswordEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.modify_et_new_password, "field 'newPasswordEditText'");
    target.newPasswordEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.modify_et_confirm_password, "field 'confirmPasswordEditText'");
    target.confirmPasswordEditText = (EditText) view;
    // A click-only binding: the view is looked up just to attach the listener.
    view = finder.findRequiredView(source, R.id.modify_b_confirm, "method 'handleConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleConfirm(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.ModifyPassWordActivity target) {
    target.toolbar = null;
    target.oldPasswordEditText = null;
    target.newPasswordEditText = null;
    target.confirmPasswordEditText = null;
  }
}
