/*
 * Finds the activity's only WebView by id, searching the decor view or a given root, and stores it
 * in forum_context. unbind clears that field and the target; calling unbind a second time throws
 * IllegalStateException.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class PSimWebWithDataActivity_ViewBinding implements Unbinder {
  private PSimWebWithDataActivity target;

  @UiThread
  public PSimWebWithDataActivity_ViewBinding(PSimWebWithDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSimWebWithDataActivity_ViewBinding(PSimWebWithDataActivity target, View source) {
    this.target = target;

    // The lookup is required, so a layout without forum_context makes binding throw, and initViews
    // never sees a null WebView.
    target.forum_context = Utils.findRequiredViewAsType(source, R.id.forum_context, "field 'forum_context'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PSimWebWithDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forum_context = null;
  }
}
