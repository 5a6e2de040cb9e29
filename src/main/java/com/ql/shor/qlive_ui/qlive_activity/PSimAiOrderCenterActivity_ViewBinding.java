/*
 * Connects the activity's view fields and its onClick handler to views found under a root view,
 * and clears them again. The constructor looks up each required view by id, casts it and stores it
 * in the target's package-visible field. It also sends clicks on the back, recharge and confirm
 * views through debouncing listeners to target.onClick. unbind sets those fields to null and
 * removes the listeners, and it throws if called a second time.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class PSimAiOrderCenterActivity_ViewBinding implements Unbinder {
  private PSimAiOrderCenterActivity target;

  private View topBackView;

  private View rechargeView;

  private View confirmView;

  @UiThread
  public PSimAiOrderCenterActivity_ViewBinding(PSimAiOrderCenterActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSimAiOrderCenterActivity_ViewBinding(final PSimAiOrderCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // field name is used in that error.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rg_category = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rg_category'", RadioGroup.class);
    target.rv_pac = Utils.findRequiredViewAsType(source, R.id.rv_pac, "field 'rv_pac'", RecyclerView.class);
    target.tv_pack_tip = Utils.findRequiredViewAsType(source, R.id.tv_pack_tip, "field 'tv_pack_tip'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_balance_amount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tv_balance_amount'", TextView.class);
    target.tv_contract_tip = Utils.findRequiredViewAsType(source, R.id.tv_contract_tip, "field 'tv_contract_tip'", TextView.class);
    // The click views are kept in fields so that unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onClick'");
    topBackView = view;
    // DebouncingOnClickListener ignores a click that comes right after another before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onClick'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PSimAiOrderCenterActivity target = this.target;
    // target is cleared first, so any later call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_nickname = null;
    target.tv_tip = null;
    target.rg_category = null;
    target.rv_pac = null;
    target.tv_pack_tip = null;
    target.tv_price = null;
    target.tv_balance_amount = null;
    target.tv_contract_tip = null;

    // Removing the listeners drops the views' references to the activity.
    topBackView.setOnClickListener(null);
    topBackView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
