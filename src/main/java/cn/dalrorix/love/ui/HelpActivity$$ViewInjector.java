/*
 * Binds HelpActivity's three view fields with Butter Knife: inject looks up each view by id in
 * source and casts it into the matching field, and reset sets the same fields back to null.
 * findRequiredView throws when an id is missing, and its text names the field in that error; a
 * view of the wrong type fails at the cast.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class HelpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.HelpActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.help_swipe_refresh, "field 'swipyRefreshLayout'");
    target.swipyRefreshLayout = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.help_lv_replies, "field 'replyListView'");
    target.replyListView = (ExpandableListView) view;
  }

  public static void reset(cn.dalrorix.love.ui.HelpActivity target) {
    target.toolbar = null;
    target.swipyRefreshLayout = null;
    target.replyListView = null;
  }
}
