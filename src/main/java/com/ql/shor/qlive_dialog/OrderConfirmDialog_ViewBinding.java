/*
 * Connects OrderConfirmDialog to its layout. Four text views are stored in the dialog's fields,
 * and the cancel and sure views get debouncing click listeners that call onViewClicked. unbind
 * nulls the fields and detaches both listeners, and it throws if the binding was already cleared.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class OrderConfirmDialog_ViewBinding implements Unbinder {
 private OrderConfirmDialog target;

 /**
  * Held only so unbind can remove the listener set on it.
  */
 private View cancelView;

 private View sureView;

 @UiThread
 public OrderConfirmDialog_ViewBinding(final OrderConfirmDialog target, View source) {
  this.target = target;

  View view;
  // Each lookup fails at bind time if its id is missing from source or the view is not a TextView.
  target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
  target.tv_pac_price = Utils.findRequiredViewAsType(source, R.id.tv_pac_price, "field 'tv_pac_price'", TextView.class);
  target.tv_pac_name = Utils.findRequiredViewAsType(source, R.id.tv_pac_name, "field 'tv_pac_name'", TextView.class);
  target.tv_pac_title = Utils.findRequiredViewAsType(source, R.id.tv_pac_title, "field 'tv_pac_title'", TextView.class);
  view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
  cancelView = view;
  // The debouncing listener keeps a quick double tap from reaching onViewClicked twice.
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }
  });
  view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
  sureView = view;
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
  // Nulling target right after this check means a second call reaches the throw instead of
  // touching views that were already cleared.
  OrderConfirmDialog target = this.target;
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.tv_balance = null;
  target.tv_pac_price = null;
  target.tv_pac_name = null;
  target.tv_pac_title = null;

  // Detaching the listeners drops the anonymous classes' reference to the dialog.
  cancelView.setOnClickListener(null);
  cancelView = null;
  sureView.setOnClickListener(null);
  sureView = null;
 }
}
