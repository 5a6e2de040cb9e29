/*
 * Binds the invitation screen's six view fields to their layout ids and releases them again, under
 * ButterKnife's Unbinder contract.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class PSimGroupInviteActivity_ViewBinding implements Unbinder {
  private PSimGroupInviteActivity target;

  @UiThread
  public PSimGroupInviteActivity_ViewBinding(PSimGroupInviteActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSimGroupInviteActivity_ViewBinding(PSimGroupInviteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the stated class, and the
    // error names the quoted field. Every one of these ids must therefore exist in the activity's
    // layout.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_sumbit = Utils.findRequiredViewAsType(source, R.id.tv_sumbit, "field 'tv_sumbit'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_announce = Utils.findRequiredViewAsType(source, R.id.tv_announce, "field 'tv_announce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PSimGroupInviteActivity target = this.target;
    // Unbinding twice throws. After this, the activity no longer holds any of its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_introduction = null;
    target.tv_sumbit = null;
    target.iv_avatar = null;
    target.iv_img = null;
    target.tv_announce = null;
  }
}
