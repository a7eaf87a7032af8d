/*
 * Butter Knife view binder for MessagePagerFragment. inject looks up the swipe layout, the
 * conversation list and the image view by id in the inflated layout and casts them into the
 * fragment's fields; reset clears those fields again.
 */
package cn.dalrorix.love.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class MessagePagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.MessagePagerFragment target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so a layout
    // lacking any of these views stops injection.
    view = finder.findRequiredView(source, R.id.msg_swipe_refresh, "field 'swipyRefreshLayout'");
    target.swipyRefreshLayout = (SwipyRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.msg_lv_conversations, "field 'conversationsListView'");
    target.conversationsListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView'");
    target.imageView = (ImageView) view;
  }

  /**
   * Drops the fragment's references to the three views.
   */
  public static void reset(cn.dalrorix.love.ui.MessagePagerFragment target) {
    target.swipyRefreshLayout = null;
    target.conversationsListView = null;
    target.imageView = null;
  }
}
