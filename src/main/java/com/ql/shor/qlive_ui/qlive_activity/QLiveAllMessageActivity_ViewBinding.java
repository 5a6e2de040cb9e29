/*
 * Wires up the all-messages activity. The dot and time views for the system and activity message
 * rows are optional lookups. The two row containers are required and send their clicks to the
 * activity's single onClick, which must tell them apart by view id. The containers are kept in
 * fields only so unbind can remove their listeners; unbind clears the target first and throws if
 * called twice.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveAllMessageActivity_ViewBinding implements Unbinder {
  private QLiveAllMessageActivity target;

  /**
   * Holds the system-message row and the next field holds the activity-message row; both are
   * needed only for listener removal in unbind.
   */
  private View view7f0902ac;

  private View view7f09029f;

  @UiThread
  public QLiveAllMessageActivity_ViewBinding(QLiveAllMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveAllMessageActivity_ViewBinding(final QLiveAllMessageActivity target, View source) {
    this.target = target;

    View view;
    // These four fields may be null when the layout leaves them out, so the activity must handle
    // null.
    target.ivSystemDot = Utils.findOptionalViewAsType(source, R.id.iv_system_dot, "field 'ivSystemDot'", ImageView.class);
    target.tvSystemTime = Utils.findOptionalViewAsType(source, R.id.tv_system_time, "field 'tvSystemTime'", TextView.class);
    target.ivActivemDot = Utils.findOptionalViewAsType(source, R.id.iv_active_dot, "field 'ivActivemDot'", ImageView.class);
    target.tvActiveTime = Utils.findOptionalViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    // Required: a missing lin_system_msg throws during binding, and the exception message names
    // the onClick method.
    view = Utils.findRequiredView(source, R.id.lin_system_msg, "method 'onClick'");
    view7f0902ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_active_msg, "method 'onClick'");
    view7f09029f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QLiveAllMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSystemDot = null;
    target.tvSystemTime = null;
    target.ivActivemDot = null;
    target.tvActiveTime = null;

    // Removing the listeners releases their hold on the target activity; both views are non-null
    // here because their lookups were required.
    view7f0902ac.setOnClickListener(null);
    view7f0902ac = null;
    view7f09029f.setOnClickListener(null);
    view7f09029f = null;
  }
}
