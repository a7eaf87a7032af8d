/*
 * Binds MainActivity's views: each required view is looked up by id in source, cast, and stored in
 * the matching field of target. The four tab views also get a click listener that calls
 * handleSelectTab with the tapped view. reset sets all seven fields back to null. inject has to
 * run before the activity's onCreate uses any of these fields.
 */
package cn.dalrorix.love.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.MainActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in source,
    // so a layout missing one of these ids stops here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.main_drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = (DrawerLayout) view;
    view = finder.findRequiredView(source, R.id.main_pagers, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.main_tv_meet, "field 'meetTab' and method 'handleSelectTab'");
    target.meetTab = (TextView) view;
    // DebouncingOnClickListener drops a repeat tap that comes right after one already handled. All
    // four tabs share the one handler, which tells them apart by the view passed in.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleSelectTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_tv_message, "field 'messageTab' and method 'handleSelectTab'");
    target.messageTab = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleSelectTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_tv_date, "field 'dateTab' and method 'handleSelectTab'");
    target.dateTab = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleSelectTab(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_tv_profile, "field 'profileTab' and method 'handleSelectTab'");
    target.profileTab = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleSelectTab(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on the views.
   */
  public static void reset(cn.dalrorix.love.ui.MainActivity target) {
    target.toolbar = null;
    target.drawerLayout = null;
    target.viewPager = null;
    target.meetTab = null;
    target.messageTab = null;
    target.dateTab = null;
    target.profileTab = null;
  }
}
