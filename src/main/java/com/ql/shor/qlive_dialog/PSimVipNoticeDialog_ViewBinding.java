/*
 * Connects PSimVipNoticeDialog to its inflated layout. The constructor looks up each required view
 * by id, assigns it to the dialog's field, and routes clicks on the action button and the close
 * icon to onViewClicked. unbind() undoes all of this and may be called once per binding.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class PSimVipNoticeDialog_ViewBinding implements Unbinder {
  private PSimVipNoticeDialog target;

  private View downloadTipView;

  private View closeView;

  @UiThread
  public PSimVipNoticeDialog_ViewBinding(final PSimVipNoticeDialog target, View source) {
    this.target = target;

    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // tv_download_tip is both a field and a click target, so its view is looked up once, cast, and
    // also kept in downloadTipView for unbind().
    View view = Utils.findRequiredView(source, R.id.tv_download_tip, "field 'tv_download_tip' and method 'onViewClicked'");
    target.tv_download_tip = Utils.castView(view, R.id.tv_download_tip, "field 'tv_download_tip'", TextView.class);
    downloadTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.iv_top = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    target.v_content = Utils.findRequiredView(source, R.id.v_content, "field 'v_content'");
    // iv_close has no field and is kept only in closeView so that its listener can be removed
    // later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PSimVipNoticeDialog target = this.target;
    // target is cleared first, so a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.tv_download_tip = null;
    target.tv_top = null;
    target.iv_top = null;
    target.v_content = null;

    downloadTipView.setOnClickListener(null);
    downloadTipView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
