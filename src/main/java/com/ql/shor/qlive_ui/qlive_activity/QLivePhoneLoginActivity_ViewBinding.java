/*
 * Binds the phone-login screen of QLivePhoneLoginActivity: the phone and password inputs, the
 * login button, the user-agreement checkbox and the password-visibility icon. It also handles
 * clicks on eight views, each of which calls one target.onClick with the clicked view. Only the
 * two input fields are optional; every clickable view is a required lookup, so a layout missing
 * any of them makes construction throw IllegalStateException. Four clickable views are also stored
 * in activity fields, while the rest are held only by the binding. unbind clears the activity
 * fields first, then removes each listener.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLivePhoneLoginActivity_ViewBinding implements Unbinder {
  private QLivePhoneLoginActivity target;

  /**
   * One field per clickable view, kept so unbind can clear each listener; the constructor sets all
   * eight before unbind can run.
   */
  private View rlBack2View;

  private View loginButtonView;

  private View userStrategyCbView;

  private View ivPwdSwitchView;

  private View tvWechatView;

  private View backIconView;

  private View forgePasswordView;

  private View registerTvView;

  @UiThread
  public QLivePhoneLoginActivity_ViewBinding(QLivePhoneLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLivePhoneLoginActivity_ViewBinding(final QLivePhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back2, "method 'onClick'");
    // Stored as a plain View without castView, so no type check applies to rl_back2; the same view
    // also gets a click listener.
    target.rl_back2 = view;
    rlBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The inputs are optional: a layout without them leaves these fields null while the rest still
    // binds.
    target.phoneNumberEt = Utils.findOptionalViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", EditText.class);
    target.pwdEt = Utils.findOptionalViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.login_button, "field 'tvLogin'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // CompoundButton toggles its checked state before calling its click listener, so onClick sees
    // the checkbox's new state.
    view = Utils.findRequiredView(source, R.id.user_strategy_cb, "method 'onClick'");
    target.userStrategyCb = Utils.castView(view, R.id.user_strategy_cb, "field 'userStrategyCb'", CheckBox.class);
    userStrategyCbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView throws if iv_pwd_switch is not an ImageView, so once binding succeeds the field
    // holds a correctly typed view.
    view = Utils.findRequiredView(source, R.id.iv_pwd_switch, "method 'onClick'");
    target.iv_pwd_switch = Utils.castView(view, R.id.iv_pwd_switch, "field 'iv_pwd_switch'", ImageView.class);
    ivPwdSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_wechat, back_icon, forge_password and register_tv are click-only; the activity gets no
    // field for them.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onClick'");
    tvWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forge_password, "method 'onClick'");
    forgePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv, "method 'onClick'");
    registerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QLivePhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back2 = null;
    target.phoneNumberEt = null;
    target.pwdEt = null;
    target.tvLogin = null;
    target.userStrategyCb = null;
    target.iv_pwd_switch = null;

    // Removing the listeners after the fields are null keeps late clicks from reaching a
    // half-cleared activity.
    rlBack2View.setOnClickListener(null);
    rlBack2View = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    userStrategyCbView.setOnClickListener(null);
    userStrategyCbView = null;
    ivPwdSwitchView.setOnClickListener(null);
    ivPwdSwitchView = null;
    tvWechatView.setOnClickListener(null);
    tvWechatView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    forgePasswordView.setOnClickListener(null);
    forgePasswordView = null;
    registerTvView.setOnClickListener(null);
    registerTvView = null;
  }
}
