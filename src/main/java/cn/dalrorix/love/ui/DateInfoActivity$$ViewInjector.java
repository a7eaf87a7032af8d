/*
 * Binds DateInfoActivity's view fields to the views found by id in source and wires three click
 * handlers. inject looks up each view once and casts it to the field's type. For the head image,
 * join button and cancel button, it also installs a listener that passes the clicked view to the
 * matching activity method. reset sets the same eleven fields back to null.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

/**
 * A class to inject view references into {@code @InjectView} annotated fields and bind
 * {@code @OnClick} annotated methods, specifically for the {@link DateInfoActivity} class.
 */
public class DateInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DateInfoActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field, and the
    // method if any, in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.date_info_iv_head, "field 'headImageView' and method 'handleProfile'");
    target.headImageView = (ImageView) view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap on
    // the avatar calls handleProfile once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleProfile(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.date_info_tv_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_info_tv_subject, "field 'subjectTextView'");
    target.subjectTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_info_tv_fee, "field 'feeTextView'");
    target.feeTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_info_tv_time, "field 'timeTextView'");
    target.timeTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_info_tv_address, "field 'addressTextView'");
    target.addressTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.date_info_tv_desc, "field 'descTextView'");
    target.descTextView = (TextView) view;
    // The RecyclerView lands in galleryView, whose layout manager and adapter the activity sets
    // later.
    view = finder.findRequiredView(source, R.id.date_info_rv_join_users, "field 'galleryView'");
    target.galleryView = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.date_info_b_join, "field 'joinBtn' and method 'handleJoin'");
    target.joinBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleJoin(p0
          );
        }
      });
    // As with the join button, a tap on cancel is passed to the activity, which sets a result and
    // closes.
    view = finder.findRequiredView(source, R.id.date_info_b_cancel, "field 'cancelBtn' and method 'handleCancel'");
    target.cancelBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleCancel(p0
          );
        }
      });
  }

  /**
   * Clears only the field references; the click listeners set by inject stay attached to the views
   * themselves.
   */
  public static void reset(DateInfoActivity target) {
    target.toolbar = null;
    target.headImageView = null;
    target.nameTextView = null;
    target.subjectTextView = null;
    target.feeTextView = null;
    target.timeTextView = null;
    target.addressTextView = null;
    target.descTextView = null;
    target.galleryView = null;
    target.joinBtn = null;
    target.cancelBtn = null;
  }
}
