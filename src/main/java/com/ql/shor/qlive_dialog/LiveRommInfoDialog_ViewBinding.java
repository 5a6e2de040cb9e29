/*
 * Connects a LiveRommInfoDialog to its inflated layout. The constructor looks up nine text views
 * and stores them in the dialog's fields. It then attaches click listeners to the more, background
 * and close views, and all three call the dialog's single onViewClicked handler. unbind reverses
 * this by nulling the dialog's fields and detaching the listeners, and it can succeed only once
 * per binding.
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

public class LiveRommInfoDialog_ViewBinding implements Unbinder {
 /**
  * Cleared by unbind; a null value marks the binding as already released.
  */
 private LiveRommInfoDialog target;

 /**
  * Kept only so unbind can detach the click listener set on it.
  */
 private View moreView;

 private View backgroundView;

 private View closeView;

 @UiThread
 public LiveRommInfoDialog_ViewBinding(final LiveRommInfoDialog target, View source) {
  this.target = target;

  View view;
  // Each lookup throws if the id is absent from source or the view is not a TextView, so a layout
  // missing any of these ids fails here at bind time rather than later with a null field.
  target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
  target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
  target.tv_login_addr = Utils.findRequiredViewAsType(source, R.id.tv_login_addr, "field 'tv_login_addr'", TextView.class);
  target.tv_login_ip = Utils.findRequiredViewAsType(source, R.id.tv_login_ip, "field 'tv_login_ip'", TextView.class);
  target.tv_login_type = Utils.findRequiredViewAsType(source, R.id.tv_login_type, "field 'tv_login_type'", TextView.class);
  target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
  target.tv_login_time = Utils.findRequiredViewAsType(source, R.id.tv_login_time, "field 'tv_login_time'", TextView.class);
  target.tv_latest_login_time = Utils.findRequiredViewAsType(source, R.id.tv_latest_login_time, "field 'tv_latest_login_time'", TextView.class);
  target.tv_register_time = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tv_register_time'", TextView.class);
  view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
  moreView = view;
  // The debouncing listener drops a repeated click that arrives before the previous one has been
  // handled, so a fast double tap reaches onViewClicked once.
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }
  });
  view = Utils.findRequiredView(source, R.id.v_bg, "method 'onViewClicked'");
  backgroundView = view;
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }
  });
  view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
  closeView = view;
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
  // Reading into a local and nulling the field before clearing anything makes a second unbind call
  // throw instead of detaching listeners twice.
  LiveRommInfoDialog target = this.target;
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.tv_product_name = null;
  target.tv_channel = null;
  target.tv_login_addr = null;
  target.tv_login_ip = null;
  target.tv_login_type = null;
  target.tv_device = null;
  target.tv_login_time = null;
  target.tv_latest_login_time = null;
  target.tv_register_time = null;

  // Removing the listeners drops the anonymous classes' hold on the dialog.
  moreView.setOnClickListener(null);
  moreView = null;
  backgroundView.setOnClickListener(null);
  backgroundView = null;
  closeView.setOnClickListener(null);
  closeView = null;
 }
}
