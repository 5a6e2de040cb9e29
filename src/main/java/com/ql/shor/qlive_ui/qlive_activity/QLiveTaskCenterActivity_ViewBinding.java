/*
 * Binds QLiveTaskCenterActivity's text, list and state-icon views from a layout root through
 * ButterKnife and routes clicks on six views to the activity's onClick through debouncing
 * listeners. Display-only views are optional and may end up null. The six clickable views are
 * required, and three of them are also stored in activity fields. unbind nulls the activity's
 * fields, then detaches and forgets each listener, and it may be called only once.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveTaskCenterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its null state is what makes a second unbind throw.
   */
  private QLiveTaskCenterActivity target;

  /**
   * Clickable fields exist only so unbind can remove the listeners; each is non-null once the
   * constructor finishes.
   */
  private View clickableOnlineState;

  private View clickableInviteState;

  private View clickableShareMessage;

  private View clickableTopBack;

  private View clickableCustomer;

  private View clickableRule;

  @UiThread
  public QLiveTaskCenterActivity_ViewBinding(QLiveTaskCenterActivity target) {
    // Needs the content view already set, since lookups start at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveTaskCenterActivity_ViewBinding(final QLiveTaskCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tvCoin = Utils.findOptionalViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
    target.tvContinueDate = Utils.findOptionalViewAsType(source, R.id.tv_continue_date, "field 'tvContinueDate'", TextView.class);
    target.tvRuleContent = Utils.findOptionalViewAsType(source, R.id.tv_rule_content, "field 'tvRuleContent'", TextView.class);
    target.rvDate = Utils.findOptionalViewAsType(source, R.id.rv_date, "field 'rvDate'", RecyclerView.class);
    target.tvOnlineProgress = Utils.findOptionalViewAsType(source, R.id.tv_online_progress, "field 'tvOnlineProgress'", TextView.class);
    // Required lookup: a layout without iv_online_state makes the constructor throw rather than
    // leave ivOnlineState null.
    view = Utils.findRequiredView(source, R.id.iv_online_state, "method 'onClick'");
    // The same view must also be an ImageView, or the cast for the field throws.
    target.ivOnlineState = Utils.castView(view, R.id.iv_online_state, "field 'ivOnlineState'", ImageView.class);
    clickableOnlineState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view to the same onClick, which receives it as the
        // only way to tell the six apart.
        target.onClick(p0);
      }
    });
    target.tvInviteProgress = Utils.findOptionalViewAsType(source, R.id.tv_invite_progress, "field 'tvInviteProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite_state, "method 'onClick'");
    target.ivInviteState = Utils.castView(view, R.id.iv_invite_state, "field 'ivInviteState'", ImageView.class);
    clickableInviteState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_share_message = Utils.findOptionalViewAsType(source, R.id.tv_share_message, "field 'tv_share_message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_message, "method 'onClick'");
    target.iv_share_message = Utils.castView(view, R.id.iv_share_message, "field 'iv_share_message'", ImageView.class);
    clickableShareMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_top_back, iv_customer and tv_rule get listeners but no activity field, so only this
    // binding holds them.
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onClick'");
    clickableTopBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_customer, "method 'onClick'");
    clickableCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_rule is bound last; an exception in any earlier required lookup leaves it and the later
    // steps undone.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    clickableRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QLiveTaskCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes the guard above reject any later call.
    this.target = null;

    target.tvCoin = null;
    target.tvContinueDate = null;
    target.tvRuleContent = null;
    target.rvDate = null;
    target.tvOnlineProgress = null;
    target.ivOnlineState = null;
    target.tvInviteProgress = null;
    target.ivInviteState = null;
    target.tv_share_message = null;
    target.iv_share_message = null;

    // Listener removal relies on the constructor having set all six clickable fields through
    // required lookups.
    clickableOnlineState.setOnClickListener(null);
    clickableOnlineState = null;
    clickableInviteState.setOnClickListener(null);
    clickableInviteState = null;
    clickableShareMessage.setOnClickListener(null);
    clickableShareMessage = null;
    clickableTopBack.setOnClickListener(null);
    clickableTopBack = null;
    clickableCustomer.setOnClickListener(null);
    clickableCustomer = null;
    clickableRule.setOnClickListener(null);
    clickableRule = null;
  }
}
