/*
 * Binds a MultiVipNoticeDialog to its layout. The animation view serves both as the iv_top field
 * and as a click target, and the close view is only a click target. Both clicks go to
 * onViewClicked through debouncing listeners. unbind clears the field and the listeners, and it
 * throws if called a second time.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ql.shor.R;

public class MultiVipNoticeDialog_ViewBinding implements Unbinder {
 private MultiVipNoticeDialog target;

 private View topView;

 private View closeView;

 @UiThread
 public MultiVipNoticeDialog_ViewBinding(final MultiVipNoticeDialog target, View source) {
  this.target = target;

  View view;
  // The view is found once and then cast, so a missing id or a view that is not a
  // LottieAnimationView fails here with a message naming the field.
  view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onViewClicked'");
  target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", LottieAnimationView.class);
  topView = view;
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
  MultiVipNoticeDialog target = this.target;
  // Because target is nulled first, a repeated unbind throws here before it can reach the
  // already-nulled views.
  if (target == null) throw new IllegalStateException("Bindings already cleared.");
  this.target = null;

  target.iv_top = null;

  topView.setOnClickListener(null);
  topView = null;
  closeView.setOnClickListener(null);
  closeView = null;
 }
}
