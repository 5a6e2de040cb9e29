/*
 * Uses ButterKnife to attach R.id.rv_index from the given root view to
 * AiMarginVPFragment.rv_index; unbind() drops both the field and the held target.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class AiMarginVPFragment_ViewBinding implements Unbinder {
  private AiMarginVPFragment target;

  @UiThread
  public AiMarginVPFragment_ViewBinding(AiMarginVPFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or has the wrong type.
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiMarginVPFragment target = this.target;
    // Calling unbind() a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_index = null;
  }
}
