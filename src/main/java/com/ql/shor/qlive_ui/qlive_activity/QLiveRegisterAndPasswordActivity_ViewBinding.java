/*
 * Connects QLiveRegisterAndPasswordActivity to the views in its window and undoes that link later.
 * The constructor looks up each id in the source view, writes the widgets into the activity's
 * fields, and routes clicks on six views to the activity's one onClick method. Plain fields use
 * optional lookups, which leave null when an id is missing. Every clickable view uses a required
 * lookup, which throws IllegalStateException when the id is absent. unbind clears the fields and
 * detaches the listeners, and it may run only once per binding.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveRegisterAndPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private QLiveRegisterAndPasswordActivity target;

  /**
   * This field and the five below hold the clickable views only so unbind can remove their
   * listeners; login_tv, back_icon and rl_back2 have no activity field at all, so these are their
   * only references.
   */
  private View verificationCodeView;

  private View nextView;

  private View verificationCodePicView;

  private View loginView;

  private View backIconView;

  private View rlBack2View;

  @UiThread
  public QLiveRegisterAndPasswordActivity_ViewBinding(QLiveRegisterAndPasswordActivity target) {
    // Searches the window's whole decor view, so it must be called after the activity's content
    // view is set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveRegisterAndPasswordActivity_ViewBinding(final QLiveRegisterAndPasswordActivity target, View source) {
    // Stored first because every click listener below and unbind reach the activity through it.
    this.target = target;

    // One local reused for each clickable view in turn, so each one is copied into its own field
    // before the variable is overwritten.
    View view;
    target.titleTv = Utils.findOptionalViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // Required because a listener is attached: a missing verification_code id throws
    // IllegalStateException naming "method 'onClick'" instead of returning null.
    view = Utils.findRequiredView(source, R.id.verification_code, "method 'onClick'");
    // Same view as the line above, now checked to be a TextView; a different widget class under
    // this id throws IllegalStateException naming "field 'verificationCode'".
    target.verificationCode = Utils.castView(view, R.id.verification_code, "field 'verificationCode'", TextView.class);
    verificationCodeView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after a click
    // on any of these six views, further clicks are dropped until the main thread runs the
    // re-enable message the library posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six handlers call the same onClick, so the activity has to tell the views apart by
        // v.getId().
        target.onClick(v);
      }
    });
    // Optional lookups: when the layout lacks phone_number, verification_code_et or pwd_et, the
    // field stays null and the activity must check before use.
    target.phoneNumber = Utils.findOptionalViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.verificationCodeEt = Utils.findOptionalViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
    target.pwdEt = Utils.findOptionalViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.next_tv, "field 'tvNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Untyped findViewById: a missing id gives null, and no class check is made on the result.
    target.v_login_tip = source.findViewById(R.id.v_login_tip);
    view = Utils.findRequiredView(source, R.id.verification_code_pic_iv, "method 'onClick'");
    target.verificationCodePicIv = Utils.castView(view, R.id.verification_code_pic_iv, "field 'verificationCodePicIv'", ImageView.class);
    verificationCodePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.verificationPicCodeEt = Utils.findOptionalViewAsType(source, R.id.verification_pic_code_et, "field 'verificationPicCodeEt'", EditText.class);
    // login_tv gets only a listener and is never cast or exposed to the activity.
    view = Utils.findRequiredView(source, R.id.login_tv, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back2, "method 'onClick'");
    rlBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    QLiveRegisterAndPasswordActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips even if a later step throws.
    this.target = null;

    target.titleTv = null;
    target.verificationCode = null;
    target.phoneNumber = null;
    target.verificationCodeEt = null;
    target.pwdEt = null;
    target.tvNext = null;
    target.v_login_tip = null;
    target.verificationCodePicIv = null;
    target.verificationPicCodeEt = null;

    // Detaching listeners stops later clicks from reaching the activity; the view fields are then
    // nulled so this binding no longer references them.
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    verificationCodePicView.setOnClickListener(null);
    verificationCodePicView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    rlBack2View.setOnClickListener(null);
    rlBack2View = null;
  }
}
