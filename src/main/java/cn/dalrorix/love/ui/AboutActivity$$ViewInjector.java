/*
 * Binds AboutActivity's toolbar and version text view: inject finds each required view by id in
 * source and casts it to the field's type, and reset sets both fields back to null.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class AboutActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.AboutActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, naming the field in its message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.about_tv_version, "field 'versionTextView'");
    target.versionTextView = (TextView) view;
  }

  public static void reset(cn.dalrorix.love.ui.AboutActivity target) {
    target.toolbar = null;
    target.versionTextView = null;
  }
}
