/*
 * Connects QLiveNewsShareDialog to its inflated layout. The constructor looks up four views into
 * the dialog's fields and gives five views a click listener that forwards to onViewClicked, and
 * unbind undoes both. The constructor has to run after the layout exists, since every lookup is
 * required, and unbind may run only once.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class QLiveNewsShareDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there as the marker that the binding has already been released.
   */
  private QLiveNewsShareDialog target;

  /**
   * The five clickable views are kept only so unbind can take their listeners off again.
   */
  private View tvCancelView;
  private View wechatView;
  private View qqView;
  private View copylinkView;
  private View moreView;

  @UiThread
  public QLiveNewsShareDialog_ViewBinding(final QLiveNewsShareDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view is not a LinearLayout; the quoted
    // text names the field in that error.
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    target.llQq = Utils.findRequiredViewAsType(source, R.id.ll_qq, "field 'llQq'", LinearLayout.class);
    target.llCopylink = Utils.findRequiredViewAsType(source, R.id.ll_copylink, "field 'llCopylink'", LinearLayout.class);
    // tv_cancel is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon views are looked up only to attach click handlers; the dialog keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.iv_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onViewClicked'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_copylink, "method 'onViewClicked'");
    copylinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QLiveNewsShareDialog target = this.target;
    // A second unbind throws here instead of clearing references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWechat = null;
    target.llQq = null;
    target.llCopylink = null;
    target.tvCancel = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    copylinkView.setOnClickListener(null);
    copylinkView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
