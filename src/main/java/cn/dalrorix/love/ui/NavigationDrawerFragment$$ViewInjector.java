/*
 * Looks up the drawer's list by id in source and stores it in entriesListView, failing with an
 * error that names the field when the id is missing; reset clears it.
 */
package cn.dalrorix.love.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class NavigationDrawerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.NavigationDrawerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_lv_entries, "field 'entriesListView'");
    target.entriesListView = (ListView) view;
  }

  public static void reset(cn.dalrorix.love.ui.NavigationDrawerFragment target) {
    target.entriesListView = null;
  }
}
