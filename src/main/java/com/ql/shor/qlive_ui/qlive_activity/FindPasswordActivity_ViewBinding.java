/*
 * Connects FindPasswordActivity's six view fields to views found by id under a root view. Clicks
 * on next_tv, verification_code and verification_code_pic_iv go through debouncing listeners to
 * the activity's onClick(View). These three views are also kept in this object's own fields, so
 * unbind() can detach their listeners after nulling the activity's fields. A second call to
 * unbind() throws.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View nextTvView;

  private View verificationCodeView;

  private View verificationCodePicView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Searches the window's whole decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of the wrong type, throws here with the description string in the
    // message, at binding time.
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onClick'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    nextTvView = view;
    // Debouncing drops a second click that arrives before the main thread has run its posted
    // reset. This comes on top of the activity's own isFastClick() check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verification_code, "field 'verification_code' and method 'onClick'");
    target.verification_code = Utils.castView(view, R.id.verification_code, "field 'verification_code'", TextView.class);
    verificationCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone_number = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phone_number'", EditText.class);
    target.verification_code_et = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verification_code_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verification_code_pic_iv, "field 'verification_code_pic_iv' and method 'onClick'");
    target.verification_code_pic_iv = Utils.castView(view, R.id.verification_code_pic_iv, "field 'verification_code_pic_iv'", ImageView.class);
    verificationCodePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.verification_pic_code_et = Utils.findRequiredViewAsType(source, R.id.verification_pic_code_et, "field 'verification_pic_code_et'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_tv = null;
    target.verification_code = null;
    target.phone_number = null;
    target.verification_code_et = null;
    target.verification_code_pic_iv = null;
    target.verification_pic_code_et = null;

    // Removing the listeners releases the activity that each one captures. After this, clicks on
    // these views do nothing.
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    verificationCodeView.setOnClickListener(null);
    verificationCodeView = null;
    verificationCodePicView.setOnClickListener(null);
    verificationCodePicView = null;
  }
}
