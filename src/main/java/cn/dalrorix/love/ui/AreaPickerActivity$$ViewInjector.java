package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;
import cn.dalrorix.love.ui.view.spinnerwheel.AbstractWheel;

public class AreaPickerActivity$$ViewInjector {
  /**
   * Every wheel and the toolbar are required. A missing id throws an exception that names the
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final AreaPickerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.area_province, "field 'provinceWheel'");
    target.provinceWheel = (AbstractWheel) view;
    view = finder.findRequiredView(source, R.id.area_city, "field 'cityWheel'");
    target.cityWheel = (AbstractWheel) view;
  }

  /**
   * Clears the references to all three views.
   */
  public static void reset(AreaPickerActivity target) {
    target.toolbar = null;
    target.provinceWheel = null;
    target.cityWheel = null;
  }
}
