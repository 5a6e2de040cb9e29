/*
 * Binds the chat fragment's input, list, icon and notice views. Eight are optional lookups that
 * check the type and yield null when the id is missing from the layout. rl_toast, v_enter_msg and
 * iv_new_notify come from a plain findViewById, so their type comes only from the field's declared
 * type. No click listeners are set, so unbind only nulls the eleven fields.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveChatFragment_ViewBinding implements Unbinder {
  private QLiveChatFragment target;

  @UiThread
  public QLiveChatFragment_ViewBinding(QLiveChatFragment target, View source) {
    this.target = target;

    target.chatGitfIv = Utils.findOptionalViewAsType(source, R.id.chat_gitf_iv, "field 'chatGitfIv'", ImageView.class);
    target.chatListView = Utils.findOptionalViewAsType(source, R.id.chatListView, "field 'chatListView'", RecyclerView.class);
    target.chatEt = Utils.findOptionalViewAsType(source, R.id.chat_et, "field 'chatEt'", TextView.class);
    target.ivRedpacket = Utils.findOptionalViewAsType(source, R.id.iv_redpacket, "field 'ivRedpacket'", ImageView.class);
    target.ivExpressionSwitch = Utils.findOptionalViewAsType(source, R.id.iv_expression_switch, "field 'ivExpressionSwitch'", ImageView.class);
    target.ivDisableEffect = Utils.findOptionalViewAsType(source, R.id.iv_disable_effect, "field 'ivDisableEffect'", ImageView.class);
    // findViewById also returns null when the id is absent, so the fragment must handle a null
    // rl_toast, v_enter_msg or iv_new_notify.
    target.rl_toast = source.findViewById(R.id.rl_toast);
    target.tv_user_name = Utils.findOptionalViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.v_enter_msg = source.findViewById(R.id.v_enter_msg);
    target.tv_ban_msg = Utils.findOptionalViewAsType(source, R.id.tv_ban_msg, "field 'tv_ban_msg'", TextView.class);
    target.iv_new_notify = source.findViewById(R.id.iv_new_notify);
  }

  @Override
  public void unbind() {
    QLiveChatFragment target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatGitfIv = null;
    target.chatListView = null;
    target.chatEt = null;
    target.ivRedpacket = null;
    target.ivExpressionSwitch = null;
    target.ivDisableEffect = null;
    target.rl_toast = null;
    target.tv_user_name = null;
    target.v_enter_msg = null;
    target.tv_ban_msg = null;
    target.iv_new_notify = null;
  }
}
