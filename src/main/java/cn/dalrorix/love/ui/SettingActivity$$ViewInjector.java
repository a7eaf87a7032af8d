/*
 * Binds SettingActivity's views: it looks up each required view by id in the source, stores the
 * toolbar in the target's field, and wires the four entry rows to handleEntry and the logout
 * button to handleLogout. reset nulls the toolbar field only, so the click listeners stay on the
 * views.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class SettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.SettingActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the target's layout lacks the id, so
    // every id bound here must exist there.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // The four rows share one handler, and handleEntry tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.setting_tv_modify_password, "method 'handleEntry'");
    // Each listener is debounced, so a second tap in quick succession is dropped before it reaches
    // the target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleEntry(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_tv_intent, "method 'handleEntry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleEntry(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_tv_help, "method 'handleEntry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleEntry(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_tv_about, "method 'handleEntry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleEntry(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.setting_b_logout, "method 'handleLogout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleLogout(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.SettingActivity target) {
    target.toolbar = null;
  }
}
