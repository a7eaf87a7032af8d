/*
 * Binds DatePagerFragment's refresh layout and date list from the root view handed to
 * ButterKnife.inject; reset sets both fields back to null.
 */
package cn.dalrorix.love.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class DatePagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.DatePagerFragment target, Object source) {
    View view;
    // Each lookup fails with the named field in its message if the inflated layout lacks the id.
    view = finder.findRequiredView(source, R.id.date_swipe_refresh, "field 'swipyRefreshLayout'");
    target.swipyRefreshLayout = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.date_lv_dates, "field 'dateListView'");
    target.dateListView = (ListView) view;
  }

  public static void reset(cn.dalrorix.love.ui.DatePagerFragment target) {
    target.swipyRefreshLayout = null;
    target.dateListView = null;
  }
}
