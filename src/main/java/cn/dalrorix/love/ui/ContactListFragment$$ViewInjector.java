/*
 * Binds ContactListFragment's list view from the root view handed to ButterKnife.inject, and reset
 * sets that field back to null.
 */
package cn.dalrorix.love.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class ContactListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.ContactListFragment target, Object source) {
    View view;
    // findRequiredView fails with the field name in its message when the inflated layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.contact_lv_users, "field 'usersListView'");
    target.usersListView = (ListView) view;
  }

  public static void reset(cn.dalrorix.love.ui.ContactListFragment target) {
    target.usersListView = null;
  }
}
