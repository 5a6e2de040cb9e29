/*
 * Connects ReceiveVipDialog's bound TextView fields and its click handler to an inflated view
 * tree, and undoes this in unbind. The constructor looks up each required view by id, casting it
 * to TextView where a field needs it, and fails with the quoted description if a view is absent or
 * of the wrong type. The four clickable views each get a DebouncingOnClickListener that forwards
 * to onViewClicked. They are kept in fields so that unbind can detach those listeners, and unbind
 * may run only once.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class ReceiveVipDialog_ViewBinding implements Unbinder {
  private ReceiveVipDialog target;

  private View receiveTipView;

  private View closeView;

  private View confirmView;

  private View vBgView;

  @UiThread
  public ReceiveVipDialog_ViewBinding(ReceiveVipDialog target, View source) {
    this.target = target;

    View view;
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_got_tip = Utils.findRequiredViewAsType(source, R.id.tv_got_tip, "field 'tv_got_tip'", TextView.class);
    target.tv_got_title = Utils.findRequiredViewAsType(source, R.id.tv_got_title, "field 'tv_got_title'", TextView.class);
    // tv_receive_tip is both a field and a click source, so it is found as a plain View first,
    // then cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_receive_tip, "field 'tv_receive_tip' and method 'onViewClicked'");
    target.tv_receive_tip = Utils.castView(view, R.id.tv_receive_tip, "field 'tv_receive_tip'", TextView.class);
    receiveTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'tv_close' and method 'onViewClicked'");
    target.tv_close = Utils.castView(view, R.id.tv_close, "field 'tv_close'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // v_bg only has a click handler, so no field on the dialog receives it.
    view = Utils.findRequiredView(source, R.id.v_bg, "method 'onViewClicked'");
    vBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveVipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call hit the exception above.
    this.target = null;

    target.tv_content = null;
    target.tv_title = null;
    target.tv_got_tip = null;
    target.tv_got_title = null;
    target.tv_receive_tip = null;
    target.tv_close = null;
    target.tv_confirm = null;

    // Detaching listeners removes the anonymous listeners' references to the dialog, so these
    // views stop calling onViewClicked.
    receiveTipView.setOnClickListener(null);
    receiveTipView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    vBgView.setOnClickListener(null);
    vBgView = null;
  }
}
