/*
 * Assigns the dialog's RecyclerView field from the layout and clears it again in unbind. It sets
 * no click listeners, and a second unbind call throws.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class MultiVipResultNoticeDialog_ViewBinding implements Unbinder {
  private MultiVipResultNoticeDialog target;

  @UiThread
  public MultiVipResultNoticeDialog_ViewBinding(MultiVipResultNoticeDialog target, View source) {
    this.target = target;

    // Throws at bind time if rv_vip is missing or is not a RecyclerView.
    target.rv_vip = Utils.findRequiredViewAsType(source, R.id.rv_vip, "field 'rv_vip'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiVipResultNoticeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_vip = null;
  }
}
