/*
 * Connects QLiveNewsCommentDialog to its views. It looks up the input, counter and send views
 * under a source view, assigns them to the dialog's fields and routes send clicks to
 * onViewClicked. unbind reverses this once, and a second call throws.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class QLiveNewsCommentDialog_ViewBinding implements Unbinder {
  private QLiveNewsCommentDialog target;

  private View viewTvSend;

  @UiThread
  public QLiveNewsCommentDialog_ViewBinding(final QLiveNewsCommentDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is missing or has the wrong type, naming the field
    // in the message.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QLiveNewsCommentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.etInput = null;
    target.tvCount = null;
    target.tvSend = null;

    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
  }
}
