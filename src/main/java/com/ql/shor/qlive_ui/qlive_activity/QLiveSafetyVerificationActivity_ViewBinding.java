/*
 * Fills eight view fields of QLiveSafetyVerificationActivity from a source view and clears them
 * again in unbind. Every lookup is optional, so a missing id leaves the field null rather than
 * throwing. This class attaches no click listeners.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveSafetyVerificationActivity_ViewBinding implements Unbinder {
  private QLiveSafetyVerificationActivity target;

  @UiThread
  public QLiveSafetyVerificationActivity_ViewBinding(QLiveSafetyVerificationActivity target) {
    // Binds against the window's decor view, so the content view must already be set or every
    // field ends up null.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QLiveSafetyVerificationActivity_ViewBinding(QLiveSafetyVerificationActivity target,
      View source) {
    this.target = target;

    target.tvSubmit = Utils.findOptionalViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvGetcode = Utils.findOptionalViewAsType(source, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
    target.etPhone = Utils.findOptionalViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findOptionalViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvSkip = Utils.findOptionalViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    // Field names do not match layout ids here: verificationCodePicIv comes from iv_capcha and
    // verificationPicCodeEt from et_capcha.
    target.verificationCodePicIv = Utils.findOptionalViewAsType(source, R.id.iv_capcha, "field 'verificationCodePicIv'", ImageView.class);
    // Plain findViewById with no type check; null when v_captch is absent.
    target.v_captch = source.findViewById(R.id.v_captch);
    target.verificationPicCodeEt = Utils.findOptionalViewAsType(source, R.id.et_capcha, "field 'verificationPicCodeEt'", EditText.class);
  }

  @Override
  public void unbind() {
    QLiveSafetyVerificationActivity target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.tvGetcode = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvSkip = null;
    target.verificationCodePicIv = null;
    target.v_captch = null;
    target.verificationPicCodeEt = null;
  }
}
