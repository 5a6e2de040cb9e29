/*
 * Links OpenVipDialog to its layout. tv_receive_tip is bound both as a field and as a click
 * target, and the close, background and confirm views are click targets only. Every click reaches
 * onViewClicked through a debouncing listener. The four views are held so unbind can detach their
 * listeners after clearing the field, and unbind throws when called a second time.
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

public class OpenVipDialog_ViewBinding implements Unbinder {
 private OpenVipDialog target;

 /**
  * Held only so unbind can remove the click listener set on it.
  */
 private View receiveTipView;

 private View closeView;

 private View backgroundView;

 private View confirmView;

 @UiThread
 public OpenVipDialog_ViewBinding(final OpenVipDialog target, View source) {
  this.target = target;

  View view;
  // The description names both the field and the method, so the error thrown for a missing id
  // points to both uses.
  view = Utils.findRequiredView(source, R.id.tv_receive_tip, "field 'tv_receive_tip' and method 'onViewClicked'");
  // Casting after the single lookup fails with the field's name if the view is not a TextView.
  target.tv_receive_tip = Utils.castView(view, R.id.tv_receive_tip, "field 'tv_receive_tip'", TextView.class);
  receiveTipView = view;
  // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
  view.setOnClickListener(new DebouncingOnClickListener() {
    @Override
    public void doClick(View v) {
      target.onViewClicked(v);
    }
  });
  view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
  closeView = view;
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
  view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
  confirmView = view;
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
  OpenVipDialog target = this.target;
  // Because target is nulled next, a repeated unbind stops here before touching views that were
  // already nulled.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.tv_receive_tip = null;

  // Detaching each listener drops the anonymous classes' reference to the dialog.
  receiveTipView.setOnClickListener(null);
  receiveTipView = null;
  closeView.setOnClickListener(null);
  closeView = null;
  backgroundView.setOnClickListener(null);
  backgroundView = null;
  confirmView.setOnClickListener(null);
  confirmView = null;
 }
}
