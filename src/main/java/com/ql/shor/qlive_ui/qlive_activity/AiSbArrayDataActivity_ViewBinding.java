/*
 * Binds the activity's view fields to layout views by id and sends clicks on v_lock,
 * tv_index3_more and v_order to the activity's OnClick through debouncing listeners. unbind undoes
 * all of it, and may run only once.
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

public class AiSbArrayDataActivity_ViewBinding implements Unbinder {
  private AiSbArrayDataActivity target;

  /**
   * Views with a click listener are kept here as well, so unbind can remove their listeners after
   * the activity's fields are nulled.
   */
  private View vLockView;

  private View vOrderView;

  private View tvIndex3MoreView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  @UiThread
  public AiSbArrayDataActivity_ViewBinding(AiSbArrayDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiSbArrayDataActivity_ViewBinding(final AiSbArrayDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field in the message, if the id is missing or the
    // view has the wrong type.
    target.rv_history_index = Utils.findRequiredViewAsType(source, R.id.rv_history_index, "field 'rv_history_index'", RecyclerView.class);
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.v_lock, "field 'v_lock' and method 'OnClick'");
    target.v_lock = view;
    vLockView = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_index3_more, "field 'tv_index3_more' and method 'OnClick'");
    target.tv_index3_more = Utils.castView(view, R.id.tv_index3_more, "field 'tv_index3_more'", TextView.class);
    tvIndex3MoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_index2 = Utils.findRequiredViewAsType(source, R.id.tv_index2, "field 'tv_index2'", TextView.class);
    target.tv_member_date = Utils.findRequiredViewAsType(source, R.id.tv_member_date, "field 'tv_member_date'", TextView.class);
    target.tv_order_tip = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tv_order_tip'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.rl_null = Utils.findRequiredView(source, R.id.rl_null, "field 'rl_null'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // v_order has no field on the activity, only a listener, so this binding holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.v_order, "method 'OnClick'");
    vOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  /**
   * Nulling target first makes a second call throw instead of clearing twice; fields are cleared,
   * then each stored view's listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    AiSbArrayDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_history_index = null;
    target.rv_index = null;
    target.v_lock = null;
    target.tv_index3_more = null;
    target.tv_index2 = null;
    target.tv_member_date = null;
    target.tv_order_tip = null;
    target.tv_price = null;
    target.tv_money = null;
    target.rl_null = null;
    target.refreshLayout = null;

    vLockView.setOnClickListener(null);
    vLockView = null;
    tvIndex3MoreView.setOnClickListener(null);
    tvIndex3MoreView = null;
    vOrderView.setOnClickListener(null);
    vOrderView = null;
  }
}
