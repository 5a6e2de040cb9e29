/*
 * Binds QLiveSchemeFragment's SmartRefreshLayout, its RecyclerView and the rl_nothing FrameLayout,
 * all by optional lookup, so an absent id yields a null field. The refresh view must be a
 * SmartRefreshLayout, not just any RefreshLayout, or construction throws IllegalStateException.
 * unbind() only nulls these fields, since no listeners were set, and it throws if called a second
 * time.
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

public final class QLiveSchemeFragment_ViewBinding implements Unbinder {
  private QLiveSchemeFragment target;

  @UiThread
  public QLiveSchemeFragment_ViewBinding(QLiveSchemeFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QLiveSchemeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.rlNothing = null;
  }
}
