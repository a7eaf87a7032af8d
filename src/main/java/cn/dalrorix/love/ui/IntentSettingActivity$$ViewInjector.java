/*
 * Binds IntentSettingActivity's toolbar and five check boxes, and wires each box to its click
 * handler. The four message-notice boxes go to handleNotify and the system-notice box goes to
 * handleSystem. reset nulls the six fields but leaves the listeners on the views.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class IntentSettingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.IntentSettingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    // Each box is stored in its field and given its listener from the same lookup, so the field
    // and the handler refer to one view.
    view = finder.findRequiredView(source, R.id.intent_cb_sound_and_vibrate, "field 'soundAndVibrateCheckBox' and method 'handleNotify'");
    target.soundAndVibrateCheckBox = (CheckBox) view;
    // The handler receives the clicked view, and handleNotify uses its id to tell the four boxes
    // apart.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleNotify(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.intent_cb_sound, "field 'soundCheckBox' and method 'handleNotify'");
    target.soundCheckBox = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleNotify(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.intent_cb_vibrate, "field 'vibrateCheckBox' and method 'handleNotify'");
    target.vibrateCheckBox = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleNotify(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.intent_cb_speaker, "field 'speakerCheckBox' and method 'handleNotify'");
    target.speakerCheckBox = (CheckBox) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleNotify(p0);
        }
      });
    // Only this box goes to handleSystem, which talks to the server instead of ImManager.
    view = finder.findRequiredView(source, R.id.intent_cb_system, "field 'systemCheckBox' and method 'handleSystem'");
    target.systemCheckBox = (CheckBox) view;
    // The listener adds to what the box does itself: the box toggles first, then the handler reads
    // the new state.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.handleSystem(p0);
        }
      });
  }

  public static void reset(cn.dalrorix.love.ui.IntentSettingActivity target) {
    target.toolbar = null;
    target.soundAndVibrateCheckBox = null;
    target.soundCheckBox = null;
    target.vibrateCheckBox = null;
    target.speakerCheckBox = null;
    target.systemCheckBox = null;
  }
}
