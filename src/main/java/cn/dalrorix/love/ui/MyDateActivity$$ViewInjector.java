/*
 * Binds three views from the activity's layout to MyDateActivity's toolbar, refresh layout and
 * list fields, and reset() clears them again. findRequiredView fails when an id is absent, and its
 * description string names the field in that error. Assignments are unchecked casts, so the
 * layout's view types must match the field types.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MyDateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.MyDateActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.my_date_swipe_refresh, "field 'swipyRefreshLayout'");
    target.swipyRefreshLayout = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.my_date_lv_dates, "field 'dateListView'");
    target.dateListView = (ListView) view;
  }

  public static void reset(cn.dalrorix.love.ui.MyDateActivity target) {
    target.toolbar = null;
    target.swipyRefreshLayout = null;
    target.dateListView = null;
  }
}
