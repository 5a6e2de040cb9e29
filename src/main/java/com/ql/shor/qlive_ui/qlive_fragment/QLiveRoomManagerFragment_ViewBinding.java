/*
 * Binds QLiveRoomManagerFragment's rl_mange RecyclerView, rl_nothing RelativeLayout and
 * SmartRefreshLayout from its inflated view. Unlike the red-packet history bindings, refreshLayout
 * here must be the concrete SmartRefreshLayout class, so any other RefreshLayout implementation
 * under that id throws IllegalStateException. Missing ids leave fields null. unbind() clears all
 * three fields and may run only once.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class QLiveRoomManagerFragment_ViewBinding implements Unbinder {
  private QLiveRoomManagerFragment target;

  @UiThread
  public QLiveRoomManagerFragment_ViewBinding(QLiveRoomManagerFragment target, View source) {
    this.target = target;

    target.rlMange = Utils.findOptionalViewAsType(source, R.id.rl_mange, "field 'rlMange'", RecyclerView.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QLiveRoomManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMange = null;
    target.rlNothing = null;
    target.refreshLayout = null;
  }
}
