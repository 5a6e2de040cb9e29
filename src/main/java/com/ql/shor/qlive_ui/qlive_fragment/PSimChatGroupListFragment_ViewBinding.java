/*
 * ButterKnife binding that looks up rv_conversation into PSimChatGroupListFragment's field and
 * clears that field again on unbind.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class PSimChatGroupListFragment_ViewBinding implements Unbinder {
  private PSimChatGroupListFragment target;

  @UiThread
  public PSimChatGroupListFragment_ViewBinding(PSimChatGroupListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no rv_conversation view of type RecyclerView.
    target.rvConversation = Utils.findRequiredViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PSimChatGroupListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConversation = null;
  }
}
