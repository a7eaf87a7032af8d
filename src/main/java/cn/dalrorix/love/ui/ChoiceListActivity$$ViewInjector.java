/*
 * inject binds ChoiceListActivity's toolbar, choice list and confirm button by id, and routes
 * confirm clicks to handleConfirm. reset nulls the three fields but leaves the click listener on
 * the view.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class ChoiceListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ChoiceListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.choice_lv_items, "field 'choicesListView'");
    target.choicesListView = (ListView) view;
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'confirmButton' and method 'handleConfirm'");
    target.confirmButton = (Button) view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not call handleConfirm twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleConfirm(p0);
        }
      });
  }

  public static void reset(ChoiceListActivity target) {
    target.toolbar = null;
    target.choicesListView = null;
    target.confirmButton = null;
  }
}
