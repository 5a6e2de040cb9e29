/*
 * Binds the title, content and time TextViews of QLiveMessageDetailActivity by optional lookups,
 * then nulls them in unbind. No listeners are attached, so unbinding only clears fields.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveMessageDetailActivity_ViewBinding implements Unbinder {
  private QLiveMessageDetailActivity target;

  @UiThread
  public QLiveMessageDetailActivity_ViewBinding(QLiveMessageDetailActivity target) {
    // Decor-view root: bind after setContentView, or each field stays null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveMessageDetailActivity_ViewBinding(QLiveMessageDetailActivity target, View source) {
    this.target = target;

    // Optional typed lookup: null if the id is missing, IllegalStateException if the view is not a
    // TextView.
    target.tvMsgTitle = Utils.findOptionalViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    target.tvMsgContent = Utils.findOptionalViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
    target.tvMsgTime = Utils.findOptionalViewAsType(source, R.id.tv_msg_time, "field 'tvMsgTime'", TextView.class);
  }

  @Override
  public void unbind() {
    QLiveMessageDetailActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgTitle = null;
    target.tvMsgContent = null;
    target.tvMsgTime = null;
  }
}
