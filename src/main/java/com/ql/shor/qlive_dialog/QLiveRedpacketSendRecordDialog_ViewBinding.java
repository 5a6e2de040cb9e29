/*
 * Binds the dialog's refresh layout, record list and close icon from the given root view in the
 * constructor, and routes close-icon clicks to target.onClick(). unbind clears the three fields
 * and removes the click listener. A second unbind throws because target is already null by then.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Wires the send-record dialog's fields and close click to the inflated views, in the form of the
 * other record dialogs. Each lookup throws if the id is missing from the layout.
 */
public class QLiveRedpacketSendRecordDialog_ViewBinding implements Unbinder {
  private QLiveRedpacketSendRecordDialog target;

  /**
   * Kept only so unbind can remove the click listener installed on it.
   */
  private View ivCloseView;

  @UiThread
  public QLiveRedpacketSendRecordDialog_ViewBinding(final QLiveRedpacketSendRecordDialog target, View source) {
    this.target = target;

    View view;
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SmartRefreshLayout.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    // The close icon is looked up once and serves as both the field and the click source. The
    // description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // The debouncing listener drops a repeat click arriving before the first one is handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QLiveRedpacketSendRecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest is what makes a second unbind fail with the exception above.
    this.target = null;

    target.srlRefresh = null;
    target.rvRecord = null;
    target.ivClose = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
