/*
 * Binds the return result dialog's seven views, including both toggled rows, and points taps on
 * the check text and the close icon at onClick(View). Every lookup is required, so the layout must
 * contain each id with the expected view type. unbind reverses the binding and rejects a second
 * call.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class QLiveRedpacketReturnResultDialog_ViewBinding implements Unbinder {
  private QLiveRedpacketReturnResultDialog target;

  private View tvCheckView;

  private View ivCloseView;

  @UiThread
  public QLiveRedpacketReturnResultDialog_ViewBinding(QLiveRedpacketReturnResultDialog target,
      View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSummary = Utils.findRequiredViewAsType(source, R.id.tv_summary, "field 'tvSummary'", TextView.class);
    // ll_tv and ll_image are the two rows that initViewAndData switches between by category.
    target.ll_tv = Utils.findRequiredViewAsType(source, R.id.ll_tv, "field 'll_tv'", LinearLayout.class);
    target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    // The check view is bound for clicks only; keeping it lets unbind remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Close uses the same onClick, which dismisses when it sees this id.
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
    QLiveRedpacketReturnResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above and throw.
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSummary = null;
    target.ll_tv = null;
    target.ll_image = null;
    target.iv_image = null;
    target.tv_num = null;

    // Detaching the listeners drops the references the anonymous listeners hold to the dialog.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
