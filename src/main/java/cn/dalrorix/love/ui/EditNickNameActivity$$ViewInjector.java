/*
 * Binds EditNickNameActivity's toolbar and name field, and wires the complete button to
 * handleComplete; reset clears the two fields but leaves the click listener on the button.
 */
package cn.dalrorix.love.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class EditNickNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.EditNickNameActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.nick_name_et_value, "field 'nickNameEditText'");
    target.nickNameEditText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.nick_name_btn_complete, "method 'handleComplete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleComplete(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.EditNickNameActivity target) {
    target.toolbar = null;
    target.nickNameEditText = null;
  }
}
