/*
 * Binds the recharge detail layout. Thirteen views are looked up as required into the fragment's
 * fields, and the copy and customer views get debounced listeners that call onClick. unbind nulls
 * those fields, detaches both listeners and may run only once.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class RechargeDetailFragment_ViewBinding implements Unbinder {
  private RechargeDetailFragment target;

  /**
   * Held so unbind can detach the listeners; these are the same views the listeners were set on.
   */
  private View copyView;

  private View customerView;

  @UiThread
  public RechargeDetailFragment_ViewBinding(final RechargeDetailFragment target, View source) {
    this.target = target;

    View view;
    // All lookups here are required, so a layout missing any of these ids, or holding one of the
    // wrong type, fails at binding time instead of leaving a null field.
    target.tv_deposit_amount = Utils.findRequiredViewAsType(source, R.id.tv_deposit_amount, "field 'tv_deposit_amount'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_amount_tip = Utils.findRequiredViewAsType(source, R.id.tv_amount_tip, "field 'tv_amount_tip'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    // These two are bound as plain View with no type check; the fragment only toggles their
    // visibility.
    target.v_order_status = Utils.findRequiredView(source, R.id.v_order_status, "field 'v_order_status'");
    target.v_receive_date = Utils.findRequiredView(source, R.id.v_receive_date, "field 'v_receive_date'");
    target.tv_receive_date = Utils.findRequiredViewAsType(source, R.id.tv_receive_date, "field 'tv_receive_date'", TextView.class);
    target.tv_create_date = Utils.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tv_create_date'", TextView.class);
    target.tv_pay_tip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tv_pay_tip'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    copyView = view;
    // Both listeners feed the same onClick, which picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The class is not final and unbind carries CallSuper, so a subclass that overrides it must call
   * this version to release the bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_deposit_amount = null;
    target.tv_status = null;
    target.tv_amount_tip = null;
    target.tv_rate = null;
    target.tv_fee = null;
    target.v_order_status = null;
    target.v_receive_date = null;
    target.tv_receive_date = null;
    target.tv_create_date = null;
    target.tv_pay_tip = null;
    target.tv_order_time = null;
    target.tv_order_num = null;
    target.tv_remark = null;

    // Removing the listeners drops the captured target reference held by the old views.
    copyView.setOnClickListener(null);
    copyView = null;
    customerView.setOnClickListener(null);
    customerView = null;
  }
}
