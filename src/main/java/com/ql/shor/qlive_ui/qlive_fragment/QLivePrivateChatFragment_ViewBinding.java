/*
 * Binds QLivePrivateChatFragment's SwipeRecyclerView, its ChatLayout and the
 * tv_back_to_conversation TextView, and sends clicks on that TextView to onClickView(View). The
 * TextView is required, so binding throws IllegalStateException if the id is missing or the view
 * is not a TextView. The other two fields stay null when their ids are absent. unbind() must be
 * called once to clear the fields and remove the listener.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class QLivePrivateChatFragment_ViewBinding implements Unbinder {
  private QLivePrivateChatFragment target;

  /**
   * Kept only so unbind() can remove the click listener, which holds a reference to the fragment.
   */
  private View tvBackToConversationClick;

  @UiThread
  public QLivePrivateChatFragment_ViewBinding(final QLivePrivateChatFragment target, View source) {
    this.target = target;

    target.rvConversation = Utils.findOptionalViewAsType(source, R.id.rv_conversation, "field 'rvConversation'", SwipeRecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.tv_back_to_conversation, "method 'onClickView'");
    target.tvBackToConversation = Utils.castView(view, R.id.tv_back_to_conversation, "field 'tvBackToConversation'", TextView.class);
    tvBackToConversationClick = view;
    // The debouncing listener drops a repeat tap that arrives before the main thread turns clicks
    // back on, so a fast double tap calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.chatLayout = Utils.findOptionalViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
  }

  @Override
  public void unbind() {
    QLivePrivateChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConversation = null;
    target.tvBackToConversation = null;
    target.chatLayout = null;

    tvBackToConversationClick.setOnClickListener(null);
    tvBackToConversationClick = null;
  }
}
