/*
 * Binds the views in ChatActivity's layout to its fields with ButterKnife. It also wires the emoji
 * and send buttons to handleEmoji and handleSend through debouncing click listeners. reset drops
 * the field references again. The finder decides whether source is searched as an activity or as a
 * view.
 */
package cn.dalrorix.love.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ChatActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final ChatActivity target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks any of these ids makes findRequiredView
    // fail, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar)view;
    view = finder.findRequiredView(source, R.id.chat_swipe_refresh, "field 'swipyRefreshLayout'");
    target.swipyRefreshLayout = (SwipyRefreshLayout)view;
    view = finder.findRequiredView(source, R.id.chat_lv_messages, "field 'messageListView'");
    target.messageListView = (ListView)view;
    view = finder.findRequiredView(source, R.id.chat_et_message, "field 'messageEditText'");
    target.messageEditText = (EditText)view;
    view = finder.findRequiredView(source, R.id.chat_ib_emoji, "field 'emojiButton' and method 'handleEmoji'");
    target.emojiButton = (ImageView)view;
    // The debouncing listener drops repeat clicks that arrive before it re-arms, so a quick double
    // tap reaches handleEmoji once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleEmoji(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chat_btn_send, "field 'sendButton' and method 'handleSend'");
    target.sendButton = (Button)view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleSend(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.chat_all_emoji, "field 'emojiViewPager'");
    target.emojiViewPager = (ViewPager)view;
  }

  /**
   * Only the fields are cleared. The click listeners stay on the views and still call into target.
   */
  public static void reset(ChatActivity target) {
    target.toolbar = null;
    target.swipyRefreshLayout = null;
    target.messageListView = null;
    target.messageEditText = null;
    target.emojiButton = null;
    target.sendButton = null;
    target.emojiViewPager = null;
  }
}
