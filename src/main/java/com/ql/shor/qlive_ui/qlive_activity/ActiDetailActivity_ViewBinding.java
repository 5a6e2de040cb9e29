/*
 * Binds ActiDetailActivity's views by id into its package-visible fields, one required lookup per
 * field, and releases them on unbind. The binding keeps the activity as its target so that unbind
 * can null the same fields and refuse a second call.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.ql.shor.qlive_widget.RoundRectImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActiDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear this activity's fields; it is null once unbound.
   */
  private ActiDetailActivity target;

  @UiThread
  public ActiDetailActivity_ViewBinding(ActiDetailActivity target) {
    // Without an explicit view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiDetailActivity_ViewBinding(ActiDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the source
    // view; the typed variant also casts the view to the field's type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", FrameLayout.class);
    target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", RoundRectImageView.class);
    target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_act_name = Utils.findRequiredViewAsType(source, R.id.tv_act_name, "field 'tv_act_name'", TextView.class);
    target.tv_act_time = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'tv_act_time'", TextView.class);
    target.tv_act_content = Utils.findRequiredViewAsType(source, R.id.tv_act_content, "field 'tv_act_content'", TextView.class);
    target.tv_act_rule = Utils.findRequiredViewAsType(source, R.id.tv_act_rule, "field 'tv_act_rule'", TextView.class);
    target.tv_act_way = Utils.findRequiredViewAsType(source, R.id.tv_act_way, "field 'tv_act_way'", TextView.class);
    target.tv_act_obj = Utils.findRequiredViewAsType(source, R.id.tv_act_obj, "field 'tv_act_obj'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails at once instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so the activity must
    // not use them after unbind.
    target.refreshLayout = null;
    target.ll_view = null;
    target.rl_null = null;
    target.iv_cover = null;
    target.rv_tag = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_act_name = null;
    target.tv_act_time = null;
    target.tv_act_content = null;
    target.tv_act_rule = null;
    target.tv_act_way = null;
    target.tv_act_obj = null;
  }
}
