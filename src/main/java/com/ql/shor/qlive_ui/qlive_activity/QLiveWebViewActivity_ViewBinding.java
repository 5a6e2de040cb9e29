/*
 * Binds the optional WebView with id forum_context into a QLiveWebViewActivity field and clears
 * that field again on unbind, which may run only once per binding.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveWebViewActivity_ViewBinding implements Unbinder {
  private QLiveWebViewActivity target;

  @UiThread
  public QLiveWebViewActivity_ViewBinding(QLiveWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveWebViewActivity_ViewBinding(QLiveWebViewActivity target, View source) {
    this.target = target;

    // This is an optional lookup, so the field is left null rather than an exception being thrown
    // when the layout has no forum_context view.
    target.forumContext = Utils.findOptionalViewAsType(source, R.id.forum_context, "field 'forumContext'", WebView.class);
  }

  @Override
  public void unbind() {
    QLiveWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forumContext = null;
  }
}
