/*
 * Uses ButterKnife to bind AiDiffVPFragment.rv_index to R.id.rv_index in the given root view;
 * unbind() releases both the field and the held fragment.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class AiDiffVPFragment_ViewBinding implements Unbinder {
  private AiDiffVPFragment target;

  @UiThread
  public AiDiffVPFragment_ViewBinding(AiDiffVPFragment target, View source) {
    this.target = target;

    // Throws if R.id.rv_index is absent from source or is not a RecyclerView.
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiDiffVPFragment target = this.target;
    // Guards against a repeated unbind(), which finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_index = null;
  }
}
