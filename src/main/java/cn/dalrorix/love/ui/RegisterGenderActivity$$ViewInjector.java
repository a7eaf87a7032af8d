/*
 * Looks up RegisterGenderActivity's toolbar and its two gender buttons by id. The toolbar is
 * stored, and each button is wired through a debouncing listener to handleMale or handleFemale;
 * reset clears the toolbar field.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class RegisterGenderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.RegisterGenderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // The buttons are only wired, not kept in fields, so reset has just the toolbar to clear.
    view = finder.findRequiredView(source, R.id.btn_male, "method 'handleMale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleMale(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_female, "method 'handleFemale'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleFemale(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.RegisterGenderActivity target) {
    target.toolbar = null;
  }
}
