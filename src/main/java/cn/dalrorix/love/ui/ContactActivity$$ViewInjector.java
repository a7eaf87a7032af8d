/*
 * Binds ContactActivity's toolbar, pager and three tab labels to its fields. Each tab label's
 * click calls the matching handler (friend, collected, collect-me) through a debouncing listener.
 * reset nulls the five fields that inject assigns.
 */
package cn.dalrorix.love.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class ContactActivity$$ViewInjector {
  /**
   * Each lookup throws at findRequiredView if the layout lacks the id, and each cast assumes the
   * widget has the field's type. The three tabs are bound in the order friend, collected,
   * collect-me, which matches indices 0 to 2 in ContactActivity's tabs array.
   */
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.ContactActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.contact_pagers, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.contact_tv_friend, "field 'friendTab' and method 'handleSelectFriend'");
    target.friendTab = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleSelectFriend(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_tv_collected, "field 'collectedTab' and method 'handleSelectCollected'");
    target.collectedTab = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleSelectCollected(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contact_tv_collect_me, "field 'collectMeTab' and method 'handleSelectCollectMe'");
    target.collectMeTab = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleSelectCollectMe(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the tab click listeners remain on their views.
   */
  public static void reset(cn.dalrorix.love.ui.ContactActivity target) {
    target.toolbar = null;
    target.viewPager = null;
    target.friendTab = null;
    target.collectedTab = null;
    target.collectMeTab = null;
  }
}
