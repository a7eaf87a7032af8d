/*
 * Butter Knife view binder for DateAddActivity. inject looks up each required view by id in
 * source, casts it into the activity's field and wires its listeners, and reset clears those
 * fields again. The four picker fields pass raw touch events to the activity's config methods,
 * whose boolean return decides whether the event is consumed. The complete button passes clicks
 * through a debouncing listener to handleComplete.
 */
package cn.dalrorix.love.ui;

import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dalrorix.love.R;

public class DateAddActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final cn.dalrorix.love.ui.DateAddActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the text names the field and
    // method for that error message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) view;
    view = finder.findRequiredView(source, R.id.date_add_et_date_type, "field 'dateTypeEditText' and method 'configDateType'");
    target.dateTypeEditText = (EditText) view;
    // Touch is routed here rather than click, so the activity sees both ACTION_DOWN and ACTION_UP
    // and chooses which one opens its chooser.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(android.view.View p0, android.view.MotionEvent p1) {
        return target.configDateType(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.date_add_et_date_fee, "field 'dateFeeEditText' and method 'configDateFee'");
    target.dateFeeEditText = (EditText) view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(android.view.View p0, android.view.MotionEvent p1) {
        return target.configDateFee(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.date_add_et_date_date, "field 'dateDateEditText' and method 'configDateDate'");
    target.dateDateEditText = (EditText) view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(android.view.View p0, android.view.MotionEvent p1) {
        return target.configDateDate(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.date_add_et_date_time, "field 'dateTimeEditText' and method 'configDateTime'");
    target.dateTimeEditText = (EditText) view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(android.view.View p0, android.view.MotionEvent p1) {
        return target.configDateTime(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.date_add_et_date_address, "field 'dateAddressEditText'");
    target.dateAddressEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.date_add_et_date_desc, "field 'dateDescEditText'");
    target.dateDescEditText = (EditText) view;
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'completeButton' and method 'handleComplete'");
    target.completeButton = (Button) view;
    // DebouncingOnClickListener ignores further clicks until the main looper runs again, so a
    // quick double tap does not start two submissions.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.handleComplete(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the activity stops holding view references; the
   * listeners already set on the views are left in place.
   */
  public static void reset(cn.dalrorix.love.ui.DateAddActivity target) {
    target.toolbar = null;
    target.dateTypeEditText = null;
    target.dateFeeEditText = null;
    target.dateDateEditText = null;
    target.dateTimeEditText = null;
    target.dateAddressEditText = null;
    target.dateDescEditText = null;
    target.completeButton = null;
  }
}
