/*
 * Binds WebViewActivity's toolbar and web view to its fields by id, failing with the quoted
 * description when the layout lacks either; reset nulls both.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import cn.dalrorix.love.R;

public class WebViewActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.WebViewActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.web_view_wv, "field 'webView'");
    target.webView = (WebView) view;
  }

  /**
   * No listeners are set, so the fields are all there is to clear.
   */
  public static void reset(cn.dalrorix.love.ui.WebViewActivity target) {
    target.toolbar = null;
    target.webView = null;
  }
}
