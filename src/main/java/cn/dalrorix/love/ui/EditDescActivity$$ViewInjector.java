/*
 * Binds an EditDescActivity to its views. inject looks up three required views in the source and
 * casts them into the toolbar, descEditText and completeButton fields. It then routes the button's
 * clicks through a debouncing listener to handleComplete. reset nulls the same fields, so the
 * target stops holding those views.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EditDescActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.EditDescActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361812, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, 2131361956, "field 'descEditText'");
    target.descEditText = (EditText) view;
    view = finder.findRequiredView(source, 2131361933, "field 'completeButton' and method 'handleComplete'");
    target.completeButton = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
       public void doClick(
         View view
       ) {
          target.handleComplete(view);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.EditDescActivity target) {
    target.toolbar = null;
    target.descEditText = null;
    target.completeButton = null;
  }
}
