/*
 * Binds a DateTopicGridNewActivity to its views. inject looks up three required views in the
 * source and casts each into the target's toolbar, grid and button fields. It then routes the
 * button's clicks through a debouncing listener to handleConfirm. reset nulls the same three
 * fields, so the target stops holding those views.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class DateTopicGridNewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.DateTopicGridNewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361812, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, 2131361959, "field 'choicesListView'");
    target.choicesListView = (GridView) view;
    view = finder.findRequiredView(source, 2131361958, "field 'confirmButton' and method 'handleConfirm'");
    target.confirmButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
       public void doClick(
         View view
       ) {
          target.handleConfirm(view);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.DateTopicGridNewActivity target) {
    target.toolbar = null;
    target.choicesListView = null;
    target.confirmButton = null;
  }
}
