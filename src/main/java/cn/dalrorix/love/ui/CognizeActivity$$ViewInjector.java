/*
 * Connects CognizeActivity's view fields to the views in a layout source and routes send-button
 * clicks to handleSend. inject looks up each id with findRequiredView, casts the view to the
 * field's type, and attaches a DebouncingOnClickListener to the send button. reset sets the same
 * seven fields back to null so the activity drops its references to those views.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;
import cn.dalrorix.love.util.LineEditText;

public class CognizeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CognizeActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string identifies the
    // failing field in that error.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.cognize_iv_head, "field 'headImageView'");
    target.headImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.cognize_tv_name, "field 'nameTextView'");
    target.nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.cognize_et_message, "field 'messageEditText'");
    target.messageEditText = (LineEditText) view;
    view = finder.findRequiredView(source, R.id.cognize_tv_account, "field 'accountTextView'");
    target.accountTextView = (TextView) view;
    // This description names both the field and the click method, because the same view serves
    // both bindings.
    view = finder.findRequiredView(source, R.id.cognize_b_send, "field 'sendButton' and method 'handleSend'");
    target.sendButton = (Button) view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches handleSend once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.handleSend(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = (LinearLayout) view;
  }

  public static void reset(CognizeActivity target) {
    target.toolbar = null;
    target.headImageView = null;
    target.nameTextView = null;
    target.messageEditText = null;
    target.accountTextView = null;
    target.sendButton = null;
    target.mRoot = null;

  }
}
