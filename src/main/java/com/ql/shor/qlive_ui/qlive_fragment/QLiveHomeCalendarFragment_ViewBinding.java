/*
 * Binds the calendar view and its four date and lunar text labels into the fragment, and forwards
 * taps on the grey overlay to the fragment's onClick. The constructor installs the overlay
 * listener, and unbind must later remove it and clear the fields, once only.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.ql.shor.R;

public final class QLiveHomeCalendarFragment_ViewBinding implements Unbinder {
  private QLiveHomeCalendarFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment has no field for this view.
   */
  private View greyView;

  @UiThread
  public QLiveHomeCalendarFragment_ViewBinding(final QLiveHomeCalendarFragment target,
      View source) {
    this.target = target;

    target.mCalendarView = Utils.findOptionalViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mTextCurrentDay = Utils.findOptionalViewAsType(source, R.id.tv_current_day, "field 'mTextCurrentDay'", TextView.class);
    target.mTextMonthDay = Utils.findOptionalViewAsType(source, R.id.tv_month_day, "field 'mTextMonthDay'", TextView.class);
    target.mTextYear = Utils.findOptionalViewAsType(source, R.id.tv_year, "field 'mTextYear'", TextView.class);
    target.mTextLunar = Utils.findOptionalViewAsType(source, R.id.tv_lunar, "field 'mTextLunar'", TextView.class);
    View view;
    // Required lookup: construction throws if v_grey is missing, because the click handler needs a
    // view to attach to.
    view = Utils.findRequiredView(source, R.id.v_grey, "method 'onClick'");
    greyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along, so the fragment's onClick can tell this source apart
        // by its id.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QLiveHomeCalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarView = null;
    target.mTextCurrentDay = null;
    target.mTextMonthDay = null;
    target.mTextYear = null;
    target.mTextLunar = null;

    // Detaching the listener releases the anonymous class's hold on the fragment.
    greyView.setOnClickListener(null);
    greyView = null;
  }
}
