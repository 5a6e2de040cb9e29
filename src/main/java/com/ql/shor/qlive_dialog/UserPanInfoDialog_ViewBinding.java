/*
 * Connects UserPanInfoDialog's twelve TextView fields and its click handler to the inflated
 * layout, and releases them in unbind. The constructor finds each required view by id and type,
 * failing with the quoted field or method description if one is missing or of the wrong type.
 * tv_more, v_bg and iv_close are only click sources: each gets a DebouncingOnClickListener that
 * forwards to onViewClicked and is stored so unbind can detach it. unbind clears target before the
 * fields, so calling it twice throws IllegalStateException.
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

public class UserPanInfoDialog_ViewBinding implements Unbinder {
  private UserPanInfoDialog target;

  private View moreView;

  private View vBgView;

  private View closeView;

  @UiThread
  public UserPanInfoDialog_ViewBinding(UserPanInfoDialog target, View source) {
    this.target = target;

    View view;
    target.tv_leader_name = Utils.findRequiredViewAsType(source, R.id.tv_leader_name, "field 'tv_leader_name'", TextView.class);
    target.tv_channel_title = Utils.findRequiredViewAsType(source, R.id.tv_channel_title, "field 'tv_channel_title'", TextView.class);
    target.tv_channel_account = Utils.findRequiredViewAsType(source, R.id.tv_channel_account, "field 'tv_channel_account'", TextView.class);
    target.tv_offset_amount = Utils.findRequiredViewAsType(source, R.id.tv_offset_amount, "field 'tv_offset_amount'", TextView.class);
    target.tv_latest_login_time = Utils.findRequiredViewAsType(source, R.id.tv_latest_login_time, "field 'tv_latest_login_time'", TextView.class);
    target.tv_be_time = Utils.findRequiredViewAsType(source, R.id.tv_be_time, "field 'tv_be_time'", TextView.class);
    target.tv_login_pan = Utils.findRequiredViewAsType(source, R.id.tv_login_pan, "field 'tv_login_pan'", TextView.class);
    target.tv_recharge_today = Utils.findRequiredViewAsType(source, R.id.tv_recharge_today, "field 'tv_recharge_today'", TextView.class);
    target.tv_recharge_week = Utils.findRequiredViewAsType(source, R.id.tv_recharge_week, "field 'tv_recharge_week'", TextView.class);
    target.tv_recharge_month = Utils.findRequiredViewAsType(source, R.id.tv_recharge_month, "field 'tv_recharge_month'", TextView.class);
    target.tv_recharge_total = Utils.findRequiredViewAsType(source, R.id.tv_recharge_total, "field 'tv_recharge_total'", TextView.class);
    target.tv_register_time = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tv_register_time'", TextView.class);
    // tv_more has no field on the dialog, so only its View is kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    moreView = view;
    // The debouncing listener ignores further clicks until the main thread runs its next queued
    // task, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_bg, "method 'onViewClicked'");
    vBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPanInfoDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's fields drops its references to these views while the dialog object
    // stays alive.
    target.tv_leader_name = null;
    target.tv_channel_title = null;
    target.tv_channel_account = null;
    target.tv_offset_amount = null;
    target.tv_latest_login_time = null;
    target.tv_be_time = null;
    target.tv_login_pan = null;
    target.tv_recharge_today = null;
    target.tv_recharge_week = null;
    target.tv_recharge_month = null;
    target.tv_recharge_total = null;
    target.tv_register_time = null;

    // Removing each listener drops its link back to the dialog, so these views no longer call
    // onViewClicked.
    moreView.setOnClickListener(null);
    moreView = null;
    vBgView.setOnClickListener(null);
    vBgView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
