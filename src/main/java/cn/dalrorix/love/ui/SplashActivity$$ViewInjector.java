/*
 * Binds SplashActivity's choices row to its field and routes clicks on the login and tour buttons
 * to handleLogin and handleTour through debounced listeners; reset nulls the field only.
 */
package cn.dalrorix.love.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class SplashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.SplashActivity target, Object source) {
    View view;
    // The layout must hold every id bound here, and a missing one fails with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.splash_ll_choices, "field 'choicesLayout'");
    target.choicesLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.splash_b_login, "method 'handleLogin'");
    // Debounced, so a quick second tap is dropped rather than starting a second screen.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleLogin(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.splash_b_tour, "method 'handleTour'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.handleTour(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.SplashActivity target) {
    target.choicesLayout = null;
  }
}
