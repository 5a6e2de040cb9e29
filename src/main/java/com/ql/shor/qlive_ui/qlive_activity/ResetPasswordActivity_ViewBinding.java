/*
 * Connects ResetPasswordActivity's five annotated views to its fields. It routes clicks on next_tv
 * and both switch icons to the activity's onClick through debouncing listeners. The constructor
 * needs the layout already in place, since every view is required. unbind nulls the fields,
 * detaches the three listeners and may be called only once.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Holds the next_tv view so unbind can detach its click listener.
   */
  private View view2131297078;

  /**
   * Holds the iv_pwd_switch view so its listener can be removed on unbind.
   */
  private View view2131296852;

  /**
   * Holds the iv_pwd_switch_again view so its listener can be removed on unbind.
   */
  private View view2131296853;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, so the layout must contain this view.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onClick'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    view2131297078 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick, in
    // addition to the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwd_et = Utils.findRequiredViewAsType(source, R.id.pwd_et, "field 'pwd_et'", EditText.class);
    target.pwd_again_et = Utils.findRequiredViewAsType(source, R.id.pwd_again_et, "field 'pwd_again_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_switch, "field 'iv_pwd_switch' and method 'onClick'");
    target.iv_pwd_switch = Utils.castView(view, R.id.iv_pwd_switch, "field 'iv_pwd_switch'", ImageView.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_switch_again, "field 'iv_pwd_switch_again' and method 'onClick'");
    target.iv_pwd_switch_again = Utils.castView(view, R.id.iv_pwd_switch_again, "field 'iv_pwd_switch_again'", ImageView.class);
    view2131296853 = view;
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
    ResetPasswordActivity target = this.target;
    // target is nulled just below, so a second unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_tv = null;
    target.pwd_et = null;
    target.pwd_again_et = null;
    target.iv_pwd_switch = null;
    target.iv_pwd_switch_again = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    view2131297078.setOnClickListener(null);
    view2131297078 = null;
    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
  }
}
