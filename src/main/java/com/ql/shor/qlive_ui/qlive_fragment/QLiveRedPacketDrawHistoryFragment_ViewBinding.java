/*
 * Binds QLiveRedPacketDrawHistoryFragment's refresh layout, rv and rl_null FrameLayout by optional
 * lookup, so each field is null when its id is missing from the inflated layout. refreshLayout is
 * typed as the RefreshLayout interface, so the view carrying that id only has to implement it.
 * unbind() nulls the three fields once and throws IllegalStateException if called again.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class QLiveRedPacketDrawHistoryFragment_ViewBinding implements Unbinder {
  private QLiveRedPacketDrawHistoryFragment target;

  @UiThread
  public QLiveRedPacketDrawHistoryFragment_ViewBinding(QLiveRedPacketDrawHistoryFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QLiveRedPacketDrawHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.rlNull = null;
  }
}
