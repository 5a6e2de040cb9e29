/*
 * Looks up the list screen's refresh layout, recycler view, empty-state frame, category radio
 * group and three radio buttons in a source view, and assigns each one to the matching field of
 * the target activity. unbind later clears those same fields. The one-argument constructor uses
 * the activity window's decor view as the source.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityListActivity_ViewBinding implements Unbinder {
  private ActivityListActivity target;

  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or if the view is not of the given
    // class, so a layout without any of these ids fails here at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv_living = Utils.findRequiredViewAsType(source, R.id.rv_living, "field 'rv_living'", RecyclerView.class);
    target.rl_null = Utils.findRequiredViewAsType(source, R.id.rl_null, "field 'rl_null'", FrameLayout.class);
    target.rg_category = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rg_category'", RadioGroup.class);
    target.btn_acting = Utils.findRequiredViewAsType(source, R.id.btn_acting, "field 'btn_acting'", RadioButton.class);
    target.btn_upcoming = Utils.findRequiredViewAsType(source, R.id.btn_upcoming, "field 'btn_upcoming'", RadioButton.class);
    target.btn_expire = Utils.findRequiredViewAsType(source, R.id.btn_expire, "field 'btn_expire'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityListActivity target = this.target;
    // The target reference is nulled before the fields are cleared, so unbind works once and a
    // second call ends in this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv_living = null;
    target.rl_null = null;
    target.rg_category = null;
    target.btn_acting = null;
    target.btn_upcoming = null;
    target.btn_expire = null;
  }
}
