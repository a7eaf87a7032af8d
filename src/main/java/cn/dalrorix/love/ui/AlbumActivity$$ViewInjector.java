/*
 * Binds the album screen's toolbar and picture pager from a layout source onto AlbumActivity
 * fields; inject fails with the given field description if either view is missing, and reset
 * clears both references.
 */
package cn.dalrorix.love.ui;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class AlbumActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlbumActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.album_viewpager, "field 'albumViewPager'");
    target.albumViewPager = (ViewPager) view;
  }

  public static void reset(AlbumActivity target) {
    target.toolbar = null;
    target.albumViewPager = null;
  }
}
