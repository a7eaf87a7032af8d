/*
 * Binds RecommendActivity's views and taps. inject looks up each required view in source by id,
 * casts it into the target field, and hooks the two share buttons to the target's handlers; reset
 * clears the fields again.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class RecommendActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.RecommendActivity target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is missing from source, so a
    // layout without one of these ids fails here instead of later on a null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.recommend_iv_pic, "field 'picImageView'");
    target.picImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.recommend_tv_info, "field 'infoTextView'");
    target.infoTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.recommend_b_session, "method 'handleShareSession'");
    // The debouncing listener drops a tap that comes before the previous one has been handled, so
    // a quick double tap sends one share.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.handleShareSession(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.recommend_b_timeline, "method 'handleShareTimeline'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.handleShareTimeline(p0);
        }
      });
  }

  /**
   * Only the three fields are nulled; the click listeners stay on the buttons.
   */
  public static void reset(cn.dalrorix.love.ui.RecommendActivity target) {
    target.toolbar = null;
    target.picImageView = null;
    target.infoTextView = null;
  }
}
