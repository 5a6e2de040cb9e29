/*
 * Connects and releases the rv_index field of AiColdIndexVPFragment with ButterKnife. The
 * constructor finds R.id.rv_index in the given root view and assigns it. unbind() clears the field
 * and the stored target.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class AiColdIndexVPFragment_ViewBinding implements Unbinder {
  private AiColdIndexVPFragment target;

  @UiThread
  public AiColdIndexVPFragment_ViewBinding(AiColdIndexVPFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, naming "field 'rv_index'" in the
    // message.
    target.rv_index = Utils.findRequiredViewAsType(source, R.id.rv_index, "field 'rv_index'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AiColdIndexVPFragment target = this.target;
    // A second unbind() throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_index = null;
  }
}
