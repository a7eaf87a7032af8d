/*
 * Binds the toolbar and seven checkboxes of the show-info layout to the activity's fields, and
 * reset sets all eight back to null. Every lookup is required, so the layout must contain each id,
 * and a missing one makes findRequiredView report the quoted field description. No listeners are
 * set here; the activity attaches its own check listener in onCreate.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class ShowInfoActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.ShowInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // Each checkbox id bound here matches one case in ShowInfoActivity.onCheckedChanged, which
    // maps it to a key in the shared selection map.
    view = finder.findRequiredView(source, R.id.show_cb_height, "field 'heightCheckBox'");
    target.heightCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.show_cb_weight, "field 'weightCheckBox'");
    target.weightCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.show_cb_profession, "field 'professionCheckBox'");
    target.professionCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.show_cb_income, "field 'incomeCheckBox'");
    target.incomeCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.show_cb_myTags, "field 'myTagsCheckBox'");
    target.myTagsCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.show_cb_destAge, "field 'destAgeCheckBox'");
    target.destAgeCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.show_cb_destTags, "field 'destTagsCheckBox'");
    target.destTagsCheckBox = (CheckBox) view;
  }

  public static void reset(cn.dalrorix.love.ui.ShowInfoActivity target) {
    target.toolbar = null;
    target.heightCheckBox = null;
    target.weightCheckBox = null;
    target.professionCheckBox = null;
    target.incomeCheckBox = null;
    target.myTagsCheckBox = null;
    target.destAgeCheckBox = null;
    target.destTagsCheckBox = null;
  }
}
