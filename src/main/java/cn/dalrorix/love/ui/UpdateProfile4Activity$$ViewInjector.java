/*
 * Binds UpdateProfile4Activity's toolbar, tag grid and Next button by id, using the finder to look
 * each one up inside source. It also routes Next clicks through a debouncing listener to
 * handleUpdate. A missing id makes findRequiredView fail with the quoted field description. reset
 * nulls the three fields but leaves the click listener on the button.
 */
package cn.dalrorix.love.ui;

import android.view.View;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class UpdateProfile4Activity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.UpdateProfile4Activity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (android.support.v7.widget.Toolbar) view;
    view = finder.findRequiredView(source, R.id.gv_tags, "field 'tagsGridView'");
    target.tagsGridView = (android.widget.GridView) view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'handleUpdate'");
    target.nextButton = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleUpdate(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.UpdateProfile4Activity target) {
    target.toolbar = null;
    target.tagsGridView = null;
    target.nextButton = null;
  }
}
