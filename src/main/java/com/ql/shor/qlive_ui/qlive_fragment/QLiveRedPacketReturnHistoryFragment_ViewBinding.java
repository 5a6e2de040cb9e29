/*
 * Finds the refresh layout, RecyclerView and rl_null FrameLayout of
 * QLiveRedPacketReturnHistoryFragment and stores them in its fields, each staying null if the
 * layout lacks its id. A view with a matching id but the wrong class makes binding throw
 * IllegalStateException. There are no click bindings, so unbind() only clears the fields. A second
 * unbind() throws because target is already null.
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

public final class QLiveRedPacketReturnHistoryFragment_ViewBinding implements Unbinder {
  private QLiveRedPacketReturnHistoryFragment target;

  @UiThread
  public QLiveRedPacketReturnHistoryFragment_ViewBinding(
      QLiveRedPacketReturnHistoryFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QLiveRedPacketReturnHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.rlNull = null;
  }
}
