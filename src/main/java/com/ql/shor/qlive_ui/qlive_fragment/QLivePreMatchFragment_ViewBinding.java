/*
 * Binds QLivePreMatchFragment's refreshLayout and rv_fllow_match RecyclerView from its layout and
 * clears them again in unbind(). Both lookups are optional, so either field is null when the
 * inflated layout lacks the id, and the fragment must check before use.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class QLivePreMatchFragment_ViewBinding implements Unbinder {
  private QLivePreMatchFragment target;

  @UiThread
  public QLivePreMatchFragment_ViewBinding(QLivePreMatchFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.rvFllowMatch = Utils.findOptionalViewAsType(source, R.id.rv_fllow_match, "field 'rvFllowMatch'", RecyclerView.class);
  }

  /**
   * Calling unbind() twice throws IllegalStateException, because the first call nulls this.target
   * before it clears the fragment's fields.
   */
  @Override
  public void unbind() {
    QLivePreMatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvFllowMatch = null;
  }
}
