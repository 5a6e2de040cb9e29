/*
 * Binds three optional views of another search result fragment's layout into its fields and
 * releases them in unbind, with no click wiring.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class QLiveSearchOtherScoreFragment_ViewBinding implements Unbinder {
  private QLiveSearchOtherScoreFragment target;

  @UiThread
  public QLiveSearchOtherScoreFragment_ViewBinding(QLiveSearchOtherScoreFragment target,
      View source) {
    this.target = target;

    // A missing id leaves the matching field null rather than failing, so the fragment must cope
    // with any of the three being absent.
    target.rlNothing = Utils.findOptionalViewAsType(source, R.id.rl_nothing, "field 'rlNothing'", RelativeLayout.class);
    target.rvFollow = Utils.findOptionalViewAsType(source, R.id.rv_follow, "field 'rvFollow'", RecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    QLiveSearchOtherScoreFragment target = this.target;
    // Calling unbind twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNothing = null;
    target.rvFollow = null;
    target.refreshLayout = null;
  }
}
