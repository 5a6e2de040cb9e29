/*
 * Binds the pull-to-refresh layout of QLiveNotifyMessageActivity to its refreshLayout field and
 * clears it on unbind.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class QLiveNotifyMessageActivity_ViewBinding implements Unbinder {
  private QLiveNotifyMessageActivity target;

  @UiThread
  public QLiveNotifyMessageActivity_ViewBinding(QLiveNotifyMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveNotifyMessageActivity_ViewBinding(QLiveNotifyMessageActivity target, View source) {
    this.target = target;

    // Typed as the RefreshLayout interface, so any layout view implementing it matches; a missing
    // id leaves the field null.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    QLiveNotifyMessageActivity target = this.target;
    // Throws on a second unbind, since target is nulled first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
