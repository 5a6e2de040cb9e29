/*
 * Binds views from a score fragment's layout into its fields and wires one click handler, then
 * undoes both in unbind. The constructor looks up each view by id inside source, stores it in the
 * target and keeps the click view so unbind can detach its listener. unbind may run only once, and
 * afterwards every bound field of the target is null.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.ql.shor.qlive_widget.MyRecyclerView;
import com.ql.shor.qlive_widget.ScrollListenNestedScrollView;
import com.ql.shor.qlive_widget.VerticalScrollLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class QLiveScoreFragment_ViewBinding implements Unbinder {
  private QLiveScoreFragment target;

  /**
   * Kept only so unbind can remove the listener that refers to target.
   */
  private View hotRoomMoreView;

  @UiThread
  public QLiveScoreFragment_ViewBinding(final QLiveScoreFragment target, View source) {
    this.target = target;

    View view;
    // Optional lookups leave the field null when the id is absent from source. v_hot_room below is
    // found with a plain findViewById and has no type check.
    target.v_scroll = Utils.findOptionalViewAsType(source, R.id.v_scroll, "field 'v_scroll'", ScrollListenNestedScrollView.class);
    target.v_hot_room = source.findViewById(R.id.v_hot_room);
    target.rv_hot_room = Utils.findOptionalViewAsType(source, R.id.rv_hot_room, "field 'rv_hot_room'", MyRecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvScore = Utils.findOptionalViewAsType(source, R.id.rv_score, "field 'rvScore'", RecyclerView.class);
    target.rlNull = Utils.findOptionalViewAsType(source, R.id.rl_null, "field 'rlNull'", FrameLayout.class);
    target.mRvTime = Utils.findOptionalViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
    target.scrollLayout = Utils.findOptionalViewAsType(source, R.id.scroll_layout, "field 'scrollLayout'", VerticalScrollLayout.class);
    // This lookup is required, so a layout without this id fails during binding rather than when
    // clicked.
    view = Utils.findRequiredView(source, R.id.tv_hot_room_more, "method 'onClick'");
    hotRoomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QLiveScoreFragment target = this.target;
    // A second unbind call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_scroll = null;
    target.v_hot_room = null;
    target.rv_hot_room = null;
    target.refreshLayout = null;
    target.rvScore = null;
    target.rlNull = null;
    target.mRvTime = null;
    target.scrollLayout = null;

    hotRoomMoreView.setOnClickListener(null);
    hotRoomMoreView = null;
  }
}
