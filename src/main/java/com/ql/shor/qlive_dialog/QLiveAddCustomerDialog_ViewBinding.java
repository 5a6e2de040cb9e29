/*
 * Connects the view fields and the onViewClicked handler of QLiveAddCustomerDialog to views found
 * inside a source view. The constructor looks up each required id, casts it to the field's type
 * and stores it on the target. It also attaches a debouncing click listener to five views, each
 * forwarding to onViewClicked, and keeps its own reference to each of those views so unbind can
 * detach them later. unbind clears the fields and listeners and may be called only once.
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

public class QLiveAddCustomerDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private QLiveAddCustomerDialog target;

  /**
   * The clickable views are held only so unbind can remove their listeners. tv_copy and
   * tv_download_tip have no field on the dialog, so these references are the only ones kept for
   * them.
   */
  private View viewTvCus;

  private View viewIvClose;

  private View viewIvFullscreenClose;

  private View viewTvCopy;

  private View viewTvDownloadTip;

  @UiThread
  public QLiveAddCustomerDialog_ViewBinding(final QLiveAddCustomerDialog target, View source) {
    this.target = target;

    View view;
    // The quoted description names the member in the error raised when a required id cannot be
    // found or cast.
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
    target.tv_sub_top = Utils.findRequiredViewAsType(source, R.id.tv_sub_top, "field 'tv_sub_top'", TextView.class);
    target.tv_cus_title = Utils.findRequiredViewAsType(source, R.id.tv_cus_title, "field 'tv_cus_title'", TextView.class);
    // tv_cus is both a field and a click target, so it is found first as a plain View, then cast
    // for the field, and that same View receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_cus, "field 'tv_cus' and method 'onViewClicked'");
    target.tv_cus = Utils.castView(view, R.id.tv_cus, "field 'tv_cus'", TextView.class);
    viewTvCus = view;
    // Clicks pass through a debouncing listener and reach onViewClicked, which then switches on
    // the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fullscreen_close, "field 'iv_fullscreen_close' and method 'onViewClicked'");
    target.iv_fullscreen_close = Utils.castView(view, R.id.iv_fullscreen_close, "field 'iv_fullscreen_close'", ImageView.class);
    viewIvFullscreenClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_copy is looked up only to attach the click listener; nothing is stored on the dialog.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_tip, "method 'onViewClicked'");
    viewTvDownloadTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is already null. Nulling target
   * first marks the bindings as cleared. Each stored click view then loses its listener, so no
   * click can reach the dialog after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    QLiveAddCustomerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_top = null;
    target.tv_sub_top = null;
    target.tv_cus_title = null;
    target.tv_cus = null;
    target.iv_fullscreen_close = null;
    target.iv_close = null;

    viewTvCus.setOnClickListener(null);
    viewTvCus = null;
    viewIvFullscreenClose.setOnClickListener(null);
    viewIvFullscreenClose = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvDownloadTip.setOnClickListener(null);
    viewTvDownloadTip = null;
  }
}
