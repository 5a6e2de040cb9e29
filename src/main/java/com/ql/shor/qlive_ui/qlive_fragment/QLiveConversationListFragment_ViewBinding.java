/*
 * Looks up the conversation list and its refresh container in the fragment's layout and stores
 * them in the fragment. The constructor fills both fields, and unbind clears them once; a second
 * unbind throws.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class QLiveConversationListFragment_ViewBinding implements Unbinder {
  private QLiveConversationListFragment target;

  @UiThread
  public QLiveConversationListFragment_ViewBinding(QLiveConversationListFragment target,
      View source) {
    this.target = target;

    // The lookup is optional, so the field is null if the id is absent, and it fails only if the
    // view exists but is not a SwipeRecyclerView.
    target.rvConversation = Utils.findOptionalViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", SwipeRecyclerView.class);
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QLiveConversationListFragment target = this.target;
    // Guards against a repeated unbind after the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConversation = null;
    target.refreshLayout = null;
  }
}
