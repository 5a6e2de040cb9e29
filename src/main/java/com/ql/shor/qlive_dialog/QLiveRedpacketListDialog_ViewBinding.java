/*
 * ButterKnife binding for the list dialog: the constructor looks up the two required views in
 * source and writes them into the dialog's fields, and unbind clears those fields.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class QLiveRedpacketListDialog_ViewBinding implements Unbinder {
  private QLiveRedpacketListDialog target;

  @UiThread
  public QLiveRedpacketListDialog_ViewBinding(QLiveRedpacketListDialog target, View source) {
    this.target = target;

    target.rv_redpacket_list = Utils.findRequiredViewAsType(source, R.id.rv_redpacket_list, "field 'rv_redpacket_list'", RecyclerView.class);
    target.rl_view = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rl_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QLiveRedpacketListDialog target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_redpacket_list = null;
    target.rl_view = null;
  }
}
