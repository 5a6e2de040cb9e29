/*
 * Binds QLiveSystemMessageActivity's refreshLayout field, typed as SmartRefreshLayout's
 * RefreshLayout interface, to the view with id refreshLayout and nulls it in unbind.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public final class QLiveSystemMessageActivity_ViewBinding implements Unbinder {
  private QLiveSystemMessageActivity target;

  @UiThread
  public QLiveSystemMessageActivity_ViewBinding(QLiveSystemMessageActivity target) {
    // The decor view is the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveSystemMessageActivity_ViewBinding(QLiveSystemMessageActivity target, View source) {
    this.target = target;

    // The found view must implement RefreshLayout or the cast inside the lookup throws; an absent
    // id leaves the field null.
    target.refreshLayout = Utils.findOptionalViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    QLiveSystemMessageActivity target = this.target;
    // Repeated unbind calls throw because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
