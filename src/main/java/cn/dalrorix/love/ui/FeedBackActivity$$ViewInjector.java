/*
 * Binds FeedBackActivity's toolbar and content field, and sends clicks on the submit button to
 * handleSubmit; reset nulls only the two fields.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class FeedBackActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.FeedBackActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.feedback_et_content, "field 'contentEditText'");
    target.contentEditText = (EditText) view;
    // The submit button is looked up only to attach its listener; no field keeps it.
    view = finder.findRequiredView(source, R.id.feedback_b_submit, "method 'handleSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleSubmit(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.FeedBackActivity target) {
    target.toolbar = null;
    target.contentEditText = null;
  }
}
