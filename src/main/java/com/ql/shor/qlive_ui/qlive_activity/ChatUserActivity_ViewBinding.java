/*
 * Binds a ChatUserActivity's views to its fields and its click handling, and later undoes that
 * binding. The constructor looks up each view by id under a root view and stores it in the
 * matching activity field. For eight of the views it also installs a debouncing listener, and each
 * of these listeners forwards the click to the activity's single OnClick(View) method. The eight
 * clickable views are also kept in this object's own fields, so that unbind() can detach their
 * listeners after it clears the activity's fields. unbind() may run only once per binding.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class ChatUserActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that is how a second unbind() is
   * detected.
   */
  private ChatUserActivity target;

  /**
   * The fields ending in View hold the clickable views only so unbind() can remove their
   * listeners. Three of them (v_send, iv_back, tv_vip_title) have no matching field on the
   * activity.
   */
  private View tvRemarkView;

  private View tvLevelView;

  private View vKickView;

  private View vSendView;

  private View ivBackView;

  private View tvBlockStatusView;

  private View tvBanStatusView;

  private View tvVipTitleView;

  @UiThread
  public ChatUserActivity_ViewBinding(ChatUserActivity target) {
    // Uses the activity window's decor view as the root, so every id is searched across the whole
    // window. The content view must already be set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatUserActivity_ViewBinding(final ChatUserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and its message uses the description string.
    // castView throws when the found view is not a TextView. Either way, a layout mismatch shows
    // up at binding time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.tv_remark, "field 'tv_remark' and method 'OnClick'");
    target.tv_remark = Utils.castView(view, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    tvRemarkView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until a reset it posts
    // to the main thread has run. A fast double tap therefore reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same OnClick, which receives the clicked view and so can
        // tell the eight sources apart.
        target.OnClick(p0);
      }
    });
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tv_level' and method 'OnClick'");
    target.tv_level = Utils.castView(view, R.id.tv_level, "field 'tv_level'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.iv_online = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'iv_online'", ImageView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    // Fields typed as plain View need no cast, so the layout may use any widget for them.
    target.v_enter_info = Utils.findRequiredView(source, R.id.v_enter_info, "field 'v_enter_info'");
    target.v_enter_time = Utils.findRequiredView(source, R.id.v_enter_time, "field 'v_enter_time'");
    target.v_msg_count = Utils.findRequiredView(source, R.id.v_msg_count, "field 'v_msg_count'");
    view = Utils.findRequiredView(source, R.id.v_kick, "field 'v_kick' and method 'OnClick'");
    // v_kick is both a field and a click source. It is stored without castView because its field
    // type is View.
    target.v_kick = view;
    vKickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.v_vip = Utils.findRequiredView(source, R.id.v_vip, "field 'v_vip'");
    target.v_ban_status = Utils.findRequiredView(source, R.id.v_ban_status, "field 'v_ban_status'");
    target.v_block_status = Utils.findRequiredView(source, R.id.v_block_status, "field 'v_block_status'");
    target.rv_vip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rv_vip'", RecyclerView.class);
    target.rv_pan = Utils.findRequiredViewAsType(source, R.id.rv_pan, "field 'rv_pan'", RecyclerView.class);
    target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    target.tv_enter_time = Utils.findRequiredViewAsType(source, R.id.tv_enter_time, "field 'tv_enter_time'", TextView.class);
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_block_status, "field 'tv_block_status' and method 'OnClick'");
    target.tv_block_status = Utils.castView(view, R.id.tv_block_status, "field 'tv_block_status'", TextView.class);
    tvBlockStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ban_status, "field 'tv_ban_status' and method 'OnClick'");
    target.tv_ban_status = Utils.castView(view, R.id.tv_ban_status, "field 'tv_ban_status'", TextView.class);
    tvBanStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The last three views are bound for clicks only: their description names just the method, and
    // no activity field holds them.
    view = Utils.findRequiredView(source, R.id.v_send, "method 'OnClick'");
    vSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'OnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_title, "method 'OnClick'");
    tvVipTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local before the field is nulled, so the rest of the method can
    // still clear the activity.
    ChatUserActivity target = this.target;
    // A repeated call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every injected field drops the activity's references to the views, so any use of
    // these fields after unbind() sees null.
    target.tv_remark = null;
    target.tv_nickname = null;
    target.tv_id = null;
    target.tv_level = null;
    target.iv_online = null;
    target.iv_avatar = null;
    target.v_enter_info = null;
    target.v_enter_time = null;
    target.v_msg_count = null;
    target.v_kick = null;
    target.v_vip = null;
    target.v_ban_status = null;
    target.v_block_status = null;
    target.rv_vip = null;
    target.rv_pan = null;
    target.tv_invite = null;
    target.tv_enter_time = null;
    target.tv_msg_count = null;
    target.tv_block_status = null;
    target.tv_ban_status = null;

    // Listeners are removed because each one captures the activity. The view fields are then
    // nulled, so this binding holds no views either.
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    vKickView.setOnClickListener(null);
    vKickView = null;
    tvBlockStatusView.setOnClickListener(null);
    tvBlockStatusView = null;
    tvBanStatusView.setOnClickListener(null);
    tvBanStatusView = null;
    vSendView.setOnClickListener(null);
    vSendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvVipTitleView.setOnClickListener(null);
    tvVipTitleView = null;
  }
}
