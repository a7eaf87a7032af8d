/*
 * Binds IdValidateActivity's views with Butter Knife: inject finds each required view by id in
 * source, casts it into the matching field, and routes submit button clicks to handleSubmit. reset
 * sets the four fields back to null. A missing id makes findRequiredView throw an error naming the
 * field or method. DebouncingOnClickListener drops further clicks that come in while one is being
 * handled, which keeps a double tap from sending two requests.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class IdValidateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.IdValidateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.validate_et_name, "field 'nameEditText'");
    target.nameEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.validate_et_number, "field 'numberEditText'");
    target.numberEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.validate_btn_submit, "field 'submitButton' and method 'handleSubmit'");
    target.submitButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // The clicked view is passed straight to handleSubmit as its argument.
          target.handleSubmit(p0
          );
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.IdValidateActivity target) {
    target.toolbar = null;
    target.nameEditText = null;
    target.numberEditText = null;
    target.submitButton = null;
  }
}
