/*
 * Binds the complaint screen's widgets into a ComplaintActivity's fields, wires its confirm
 * button, and later clears those fields again. inject looks up each id in the given source with
 * findRequiredView, casts the result to the field's widget type and assigns it. The confirm button
 * also gets a debouncing click listener that forwards to handleConfirm. reset nulls every field
 * that inject set, so the activity holds no view references after unbinding.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class ComplaintActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from the layout, using the quoted description to
   * name the field. Each cast assumes the layout's widget for that id has exactly the field's
   * type; a mismatch fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.ComplaintActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.complaint_cb_other, "field 'otherCheckBox'");
    target.otherCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.complaint_cb_nickname_somewhat, "field 'nicknameCheckBox'");
    target.nicknameCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.complaint_cb_violence, "field 'violenceCheckBox'");
    target.violenceCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.complaint_cb_cheat, "field 'cheatCheckBox'");
    target.cheatCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.complaint_cb_harass, "field 'harassCheckBox'");
    target.harassCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.complaint_cb_surrogacy, "field 'surrogacyCheckBox'");
    target.surrogacyCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.complaint_cb_wineholder, "field 'wineholderCheckBox'");
    target.wineholderCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.complaint_cb_fraud, "field 'fraudCheckBox'");
    target.fraudCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.complaint_cb_lawbroken, "field 'lawbrokenCheckBox'");
    target.lawbrokenCheckBox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.complaint_input_other, "field 'inputOtherEditText'");
    target.inputOtherEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.complaint_btn_confirm, "field 'confirmButton' and method 'handleConfirm'");
    target.confirmButton = (Button) view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a burst of taps
    // reaches handleConfirm once; handleConfirm also guards against a pending submit on its own.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleConfirm(p0);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listener stays attached to the button view itself.
   */
  public static void reset(cn.dalrorix.love.ui.ComplaintActivity target) {
    target.toolbar = null;
    target.otherCheckBox = null;
    target.nicknameCheckBox = null;
    target.violenceCheckBox = null;
    target.cheatCheckBox = null;
    target.harassCheckBox = null;
    target.surrogacyCheckBox = null;
    target.wineholderCheckBox = null;
    target.fraudCheckBox = null;
    target.lawbrokenCheckBox = null;
    target.inputOtherEditText = null;
    target.confirmButton = null;
  }
}
