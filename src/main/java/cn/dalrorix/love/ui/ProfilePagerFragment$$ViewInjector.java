/*
 * Binds ProfilePagerFragment's head picture, name, album list and description by id from source.
 * The head picture and description are both stored and clickable, calling handleHead and
 * handleDesc. The detail, target and cert rows are looked up only to attach clicks to
 * handleDetail, handleTarget and handleCert. Each listener debounces and passes the tapped view
 * on. reset nulls the four stored fields and leaves the listeners in place.
 */
package cn.dalrorix.love.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class ProfilePagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.ProfilePagerFragment target, Object source) {
    View view;
    // The description names both the field and the method, so a failure here reports both uses of
    // this id.
    view = finder.findRequiredView(source, R.id.profile_iv_head, "field 'headImageView' and method 'handleHead'");
    target.headImageView = (android.widget.ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleHead(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.profile_tv_name, "field 'nameTextView'");
    target.nameTextView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.profile_rv_gallery, "field 'galleryView'");
    target.galleryView = (android.support.v7.widget.RecyclerView) view;
    view = finder.findRequiredView(source, R.id.profile_tv_desc, "field 'descTextView' and method 'handleDesc'");
    target.descTextView = (android.widget.TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleDesc(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.profile_detail, "method 'handleDetail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleDetail(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.profile_target, "method 'handleTarget'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleTarget(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.profile_cert, "method 'handleCert'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleCert(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.ProfilePagerFragment target) {
    target.headImageView = null;
    target.nameTextView = null;
    target.galleryView = null;
    target.descTextView = null;
  }
}
