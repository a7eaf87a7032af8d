/*
 * Binds one album page's picture view and progress bar onto a PicFragment; findRequiredView fails
 * naming the field when an id is absent, and reset nulls both so the fragment drops its view
 * references.
 */
package cn.dalrorix.love.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class AlbumActivity$PicFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AlbumActivity.PicFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_iv_pic, "field 'picImageView'");
    target.picImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.album_progress, "field 'picProgress'");
    target.picProgress = (ProgressBar) view;
  }

  public static void reset(AlbumActivity.PicFragment target) {
    target.picImageView = null;
    target.picProgress = null;
  }
}
