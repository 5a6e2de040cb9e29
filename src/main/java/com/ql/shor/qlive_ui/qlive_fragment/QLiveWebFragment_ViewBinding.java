package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

/**
 * Binds the web fragment's WebView. The lookup is optional, so a layout without webView leaves the
 * field null.
 */
public final class QLiveWebFragment_ViewBinding implements Unbinder {
  private QLiveWebFragment target;

  @UiThread
  public QLiveWebFragment_ViewBinding(QLiveWebFragment target, View source) {
    this.target = target;

    target.webView = Utils.findOptionalViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    QLiveWebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
