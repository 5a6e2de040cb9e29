/*
 * Binds the live list, its refresh layout and its empty-state container into the fragment. The
 * constructor fills the three fields with optional lookups, and unbind nulls them once.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QLiveLiveFragment_ViewBinding implements Unbinder {
  private QLiveLiveFragment target;

  @UiThread
  public QLiveLiveFragment_ViewBinding(QLiveLiveFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvLiving = Utils.findOptionalViewAsType(source, R.id.rv_living, "field 'rvLiving'", RecyclerView.class);
    // Here rl_null must be a FrameLayout; a RelativeLayout under this id would throw when cast.
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QLiveLiveFragment target = this.target;
    // unbind is single-use, and a second call throws after the target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvLiving = null;
    target.rlNull = null;
  }
}
