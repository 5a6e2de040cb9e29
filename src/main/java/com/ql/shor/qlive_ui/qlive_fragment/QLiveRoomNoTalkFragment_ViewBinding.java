/*
 * Binds QLiveRoomNoTalkFragment's rl_mange RecyclerView, rl_nothing RelativeLayout and
 * SmartRefreshLayout, using the same ids and types as the room manager binding, so a layout that
 * satisfies one binding satisfies the other. Each lookup is optional and leaves null for a missing
 * id, while a wrong view class throws IllegalStateException. unbind() nulls the three fields, and
 * a repeated call throws because target is cleared first.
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

public final class QLiveRoomNoTalkFragment_ViewBinding implements Unbinder {
  private QLiveRoomNoTalkFragment target;

  @UiThread
  public QLiveRoomNoTalkFragment_ViewBinding(QLiveRoomNoTalkFragment target, View source) {
    this.target = target;

    target.rlMange = Utils.findOptionalViewAsType(source, R.id.rl_mange, "field 'rlMange'", RecyclerView.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QLiveRoomNoTalkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMange = null;
    target.rlNothing = null;
    target.refreshLayout = null;
  }
}
