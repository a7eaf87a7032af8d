/*
 * Looks up the users grid by id in source and stores it in the target fragment's usersGridView,
 * failing with an error that names the field when the id is missing; reset clears the field again.
 */
package cn.dalrorix.love.ui;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class MeetPagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.MeetPagerFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.meet_gv_users, "field 'usersGridView'");
    target.usersGridView = (GridView) view;
  }

  public static void reset(cn.dalrorix.love.ui.MeetPagerFragment target) {
    target.usersGridView = null;
  }
}
