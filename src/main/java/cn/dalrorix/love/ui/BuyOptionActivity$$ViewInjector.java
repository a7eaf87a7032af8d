/*
 * inject binds BuyOptionActivity's toolbar and options list to their views by id, and reset nulls
 * both fields. When a view is missing, findRequiredView puts the quoted text in its error to name
 * the field.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class BuyOptionActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BuyOptionActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.buy_option_lv_items, "field 'buyOptionsListView'");
    target.buyOptionsListView = (ListView) view;
  }

  public static void reset(BuyOptionActivity target) {
    target.toolbar = null;
    target.buyOptionsListView = null;
  }
}
