/*
 * Fills QLiveRedPacketSendHistoryFragment's refreshLayout, rv and rlNull fields from its inflated
 * layout and empties them again in unbind(). Every lookup is optional, so a missing id leaves null
 * and the fragment must guard each use. A view of the wrong class throws IllegalStateException
 * during construction. unbind() may run only once: calling it after the bindings are cleared
 * throws IllegalStateException.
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

public final class QLiveRedPacketSendHistoryFragment_ViewBinding implements Unbinder {
  private QLiveRedPacketSendHistoryFragment target;

  @UiThread
  public QLiveRedPacketSendHistoryFragment_ViewBinding(QLiveRedPacketSendHistoryFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QLiveRedPacketSendHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.rlNull = null;
  }
}
