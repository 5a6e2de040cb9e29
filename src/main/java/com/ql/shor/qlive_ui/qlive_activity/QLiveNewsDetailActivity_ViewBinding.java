/*
 * Binds QLiveNewsDetailActivity's name and time text, its web content view and two lists, and
 * wires the comment button's clicks to target.onClick. The field lookups are optional, but the
 * comment button is required, so construction fails if the layout lacks it. The binding keeps its
 * own reference to that button so unbind can detach the listener after clearing the activity's
 * fields.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveNewsDetailActivity_ViewBinding implements Unbinder {
  private QLiveNewsDetailActivity target;

  /**
   * Held only so unbind can remove the click listener; the activity has no field for this view.
   */
  private View tvCommentView;

  @UiThread
  public QLiveNewsDetailActivity_ViewBinding(QLiveNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveNewsDetailActivity_ViewBinding(final QLiveNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findOptionalViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.wvContent = Utils.findOptionalViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    target.rvRelated = Utils.findOptionalViewAsType(source, R.id.rv_related, "field 'rvRelated'", RecyclerView.class);
    target.rvComment = Utils.findOptionalViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    // Required lookup: a missing tv_comment throws IllegalStateException naming 'onClick' instead
    // of returning null.
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onClick'");
    tvCommentView = view;
    // The debouncing wrapper drops rapid repeat clicks and forwards the clicked view to the
    // activity's single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QLiveNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.wvContent = null;
    target.rvRelated = null;
    target.rvComment = null;

    // Detaching the listener stops later clicks from reaching an activity whose fields are already
    // null.
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
  }
}
