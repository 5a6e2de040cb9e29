/*
 * Connects the cold-index activity's fields to views found in a source view, and routes clicks on
 * the lock, the two more toggles and the order view to the activity's OnClick through debouncing
 * listeners. The clickable views are kept in this object so that unbind can remove their listeners
 * after clearing the target's fields. unbind can run only once.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AiColdIndexActivity_ViewBinding implements Unbinder {
  private AiColdIndexActivity target;

  /**
   * These references exist only so unbind can detach the click listeners. They do not depend on
   * the target fields that are cleared first.
   */
  private View vLockView;

  private View tvIndex3MoreView;

  private View tvIndex2MoreView;

  private View vOrderView;

  @UiThread
  public AiColdIndexActivity_ViewBinding(AiColdIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiColdIndexActivity_ViewBinding(final AiColdIndexActivity target, View source) {
    this.target = target;

    target.rv_history_index = Utils.findRequiredViewAsType(source, R.id.rv_history_index, "field 'rv_history_index'", RecyclerView.class);
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
    View view;
    // The same found view serves as the field value, the stored reference and the listener owner.
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled.
    view = Utils.findRequiredView(source, R.id.v_lock, "field 'v_lock' and method 'OnClick'");
    target.v_lock = view;
    vLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // castView checks that the already found view is a TextView and throws if it is not.
    view = Utils.findRequiredView(source, R.id.tv_index3_more, "field 'tv_index3_more' and method 'OnClick'");
    target.tv_index3_more = Utils.castView(view, R.id.tv_index3_more, "field 'tv_index3_more'", TextView.class);
    tvIndex3MoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index2_more, "field 'tv_index2_more' and method 'OnClick'");
    target.tv_index2_more = Utils.castView(view, R.id.tv_index2_more, "field 'tv_index2_more'", TextView.class);
    tvIndex2MoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.tv_index2 = Utils.findRequiredViewAsType(source, R.id.tv_index2, "field 'tv_index2'", TextView.class);
    target.tv_member_date = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'tv_member_date'", TextView.class);
    target.tv_order_tip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tv_order_tip'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rg_category = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rg_category'", RadioGroup.class);
    // rl_null is bound as a plain View with no type check.
    target.rl_null = Utils.findRequiredView(source, R.id.rl_null, "field 'rl_null'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // v_order gets only a click listener and no target field, so unbind just detaches the
    // listener.
    view = Utils.findRequiredView(source, R.id.v_order, "method 'OnClick'");
    vOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AiColdIndexActivity target = this.target;
    // The target is nulled first, so a second unbind throws here instead of touching the cleared
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history_index = null;
    target.rv_index = null;
    target.v_lock = null;
    target.tv_index3_more = null;
    target.tv_index2_more = null;
    target.tv_index2 = null;
    target.tv_member_date = null;
    target.tv_order_tip = null;
    target.tv_price = null;
    target.tv_money = null;
    target.rg_category = null;
    target.rl_null = null;
    target.refreshLayout = null;

    // Removing the listeners stops a click after unbind from calling OnClick on an activity whose
    // fields are now null.
    vLockView.setOnClickListener(null);
    vLockView = null;
    tvIndex3MoreView.setOnClickListener(null);
    tvIndex3MoreView = null;
    tvIndex2MoreView.setOnClickListener(null);
    tvIndex2MoreView = null;
    vOrderView.setOnClickListener(null);
    vOrderView = null;
  }
}
