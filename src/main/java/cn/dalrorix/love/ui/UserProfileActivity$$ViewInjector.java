/*
 * Binds the views of UserProfileActivity's layout to its fields and wires its click handlers.
 * inject looks up each view by resource id through the given finder, casts it to the field's
 * declared widget type and stores it on the target. The collect and cognize views are both stored
 * and given click listeners; the more, share and complaint views only get listeners and are not
 * kept. reset nulls every stored field, and it leaves alone the listeners and the three views that
 * were never stored.
 */
package cn.dalrorix.love.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class UserProfileActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.UserProfileActivity target, Object source) {
    View view;
    // findRequiredView fails with the description string when the id is missing from the source,
    // so every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.user_iv_head, "field 'headImageView'");
    target.headImageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.user_tv_name, "field 'nameTextView'");
    target.nameTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_tv_distance, "field 'distanceTextView'");
    target.distanceTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_tv_height, "field 'heightTextView'");
    target.heightTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_tv_weight, "field 'weightTextView'");
    target.weightTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_tv_birthday, "field 'birthdayTextView'");
    target.birthdayTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_tv_intro, "field 'introTextView'");
    target.introTextView = (android.widget.TextView) view;
    // One lookup serves both the field and the click handler, so the listener goes on the same
    // view the field holds.
    view = finder.findRequiredView(source, R.id.user_collect, "field 'userCollectView' and method 'handleCollect'");
    target.userCollectView = (android.widget.RelativeLayout) view;
    // The debouncing listener drops taps that come too close after one another, so a quick double
    // tap does not run handleCollect twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleCollect(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_cognize, "field 'userCognizeView' and method 'handleCognize'");
    target.userCognizeView = (android.widget.RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleCognize(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_rv_gallery, "field 'galleryView'");
    target.galleryView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.user_tv_cognize_value, "field 'cognizeTextView'");
    target.cognizeTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.user_tv_collect_value, "field 'collectTextView'");
    target.collectTextView = (android.widget.TextView) view;
    // Only a click handler is needed here, so the view is not kept on the target.
    view = finder.findRequiredView(source, R.id.user_more, "method 'handleShowMore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleShowMore(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_share, "method 'handleShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleShare(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.user_complaint, "method 'handleComplaint'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleComplaint(p0);
        }
      });
  }

  /**
   * Clears only the view fields set in inject; the listeners stay attached to their views.
   */
  public static void reset(cn.dalrorix.love.ui.UserProfileActivity target) {
    target.toolbar = null;
    target.headImageView = null;
    target.nameTextView = null;
    target.distanceTextView = null;
    target.heightTextView = null;
    target.weightTextView = null;
    target.birthdayTextView = null;
    target.introTextView = null;
    target.userCollectView = null;
    target.userCognizeView = null;
    target.galleryView = null;
    target.cognizeTextView = null;
    target.collectTextView = null;
  }
}
