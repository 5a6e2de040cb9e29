/*
 * Connects a PSimVIPCenterActivity to its views. The constructor finds each view by id under a
 * root view and stores it in the activity's fields. Clicks on the confirm text and the top back
 * icon are sent to the activity's single onClick. unbind undoes all of this. Binding must run
 * after the activity's layout is set, because each lookup here is required and throws when its id
 * is missing, and unbind can run only once per binding.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class PSimVIPCenterActivity_ViewBinding implements Unbinder {
  private PSimVIPCenterActivity target;

  /**
   * Keeps the confirm view so that unbind can detach its click listener; the next field keeps the
   * top back view for the same reason.
   */
  private View view7f090534;

  private View view7f090278;

  @UiThread
  public PSimVIPCenterActivity_ViewBinding(PSimVIPCenterActivity target) {
    // Searches from the window's decor view, so the content layout must already be in place when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PSimVIPCenterActivity_ViewBinding(final PSimVIPCenterActivity target, View source) {
    this.target = target;

    View view;
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
    target.tv_contract_tip = Utils.findRequiredViewAsType(source, R.id.tv_contract_tip, "field 'tv_contract_tip'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    // One lookup serves both the field and the click listener; the quoted text only names this
    // binding in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onClick'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    view7f090534 = view;
    // Both listeners call the same onClick, so onClick has to tell the confirm text and the back
    // icon apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_pac = Utils.findRequiredViewAsType(source, R.id.rv_pac, "field 'rv_pac'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_top_back, "method 'onClick'");
    view7f090278 = view;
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
    PSimVIPCenterActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avatar = null;
    target.tv_contract_tip = null;
    target.tv_nickname = null;
    target.tv_confirm = null;
    target.rv_pac = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // views no longer keep it reachable.
    view7f090534.setOnClickListener(null);
    view7f090534 = null;
    view7f090278.setOnClickListener(null);
    view7f090278 = null;
  }
}
