/*
 * Binds the result dialog's avatar, name and summary views and sends taps on both the check text
 * and the close icon to its single onClick(View), which tells them apart by id. unbind clears the
 * fields and both listeners and may run only once.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class QLiveRedpacketResultDialog_ViewBinding implements Unbinder {
  private QLiveRedpacketResultDialog target;

  private View tvCheckView;

  private View ivCloseView;

  @UiThread
  public QLiveRedpacketResultDialog_ViewBinding(QLiveRedpacketResultDialog target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    // The check view has no field, only a listener, so it is kept here just to detach that
    // listener later.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QLiveRedpacketResultDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSummary = null;

    // Listeners are removed so the views no longer hold the dialog after unbinding.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
