/*
 * Binds QLiveQuizFragment's SmartRefreshLayout, two RecyclerViews and the rl_nothing FrameLayout,
 * and clears them in unbind(). All four lookups are optional, so any id missing from the layout
 * leaves its field null. A view that has the id but a different class makes the lookup throw
 * IllegalStateException. No click handlers are set, so unbind() only nulls fields.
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

public final class QLiveQuizFragment_ViewBinding implements Unbinder {
  private QLiveQuizFragment target;

  @UiThread
  public QLiveQuizFragment_ViewBinding(QLiveQuizFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvHome = Utils.findOptionalViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.rvOther = Utils.findOptionalViewAsType(source, R.id.rv_other, "field 'rvOther'", RecyclerView.class);
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", FrameLayout.class);
  }

  /**
   * A second call throws, because this.target is already null.
   */
  @Override
  public void unbind() {
    QLiveQuizFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvHome = null;
    target.rvOther = null;
    target.rlNothing = null;
  }
}
