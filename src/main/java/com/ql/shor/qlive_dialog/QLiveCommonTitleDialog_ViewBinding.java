/*
 * Assigns QLiveCommonTitleDialog's view fields from its inflated layout and sends clicks on the
 * close area and the confirm view to onViewClicked. unbind() clears the fields and listeners, and
 * may be called only once.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class QLiveCommonTitleDialog_ViewBinding implements Unbinder {
  private QLiveCommonTitleDialog target;

  /**
   * Kept only so unbind() can remove the click listener later.
   */
  private View rlCloseView;

  private View tvConfirmView;

  /**
   * Each lookup is required: a missing id or a view of the wrong type fails at once, with a
   * message naming the field.
   */
  @UiThread
  public QLiveCommonTitleDialog_ViewBinding(QLiveCommonTitleDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_close, "field 'rl_close' and method 'onViewClicked'");
    target.rl_close = Utils.castView(view, R.id.rl_close, "field 'rl_close'", RelativeLayout.class);
    rlCloseView = view;
    // The debouncing wrapper ignores further clicks until the first one has been handled, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QLiveCommonTitleDialog target = this.target;
    // Calling unbind() again throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;
    target.rl_close = null;
    target.linBottom = null;
    target.tvConfirm = null;

    // Detaching the listeners drops the views' reference back to the dialog.
    rlCloseView.setOnClickListener(null);
    rlCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
