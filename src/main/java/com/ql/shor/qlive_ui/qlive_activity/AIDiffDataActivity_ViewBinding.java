/*
 * Binds AIDiffDataActivity's view fields from its layout and sends clicks on v_lock and v_order to
 * the activity's OnClick, and unbind undoes both. Every view is looked up as required, so a
 * missing id fails when binding instead of later.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AIDiffDataActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already released.
   */
  private AIDiffDataActivity target;

  /**
   * Kept only so unbind can detach the click listeners; v_order has no field in the activity.
   */
  private View vLockView;

  private View vOrderView;

  @UiThread
  public AIDiffDataActivity_ViewBinding(AIDiffDataActivity target) {
    // Searches the whole window through the decor view, so it has to run after the activity's
    // layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIDiffDataActivity_ViewBinding(final AIDiffDataActivity activity, View source) {
    target = activity;

    activity.rv_history_index = Utils.findRequiredViewAsType(source, R.id.rv_history_index, "field 'rv_history_index'", RecyclerView.class);
    activity.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.v_lock, "field 'v_lock' and method 'OnClick'");
    activity.v_lock = view;
    vLockView = view;
    // ButterKnife's debouncing listener drops a rapid repeat tap, in addition to the activity's
    // own fast-click and login checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
    activity.tv_index2 = Utils.findRequiredViewAsType(source, R.id.tv_index2, "field 'tv_index2'", TextView.class);
    activity.tv_member_date = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'tv_member_date'", TextView.class);
    activity.tv_order_tip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tv_order_tip'", TextView.class);
    activity.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    activity.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    activity.rl_null = Utils.findRequiredView(source, R.id.rl_null, "field 'rl_null'");
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.v_order, "method 'OnClick'");
    vOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIDiffDataActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history_index = null;
    target.rv_index = null;
    target.v_lock = null;
    target.tv_index2 = null;
    target.tv_member_date = null;
    target.tv_order_tip = null;
    target.tv_price = null;
    target.tv_money = null;
    target.rl_null = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from keeping the activity referenced through the
    // click handlers.
    vLockView.setOnClickListener(null);
    vLockView = null;
    vOrderView.setOnClickListener(null);
    vOrderView = null;
  }
}
