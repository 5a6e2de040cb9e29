/*
 * Connects the phone-binding screen's views to the fields of a QLiveBindPhoneActivity and sends
 * clicks on four of those views to its onClick method. The two-argument constructor looks up each
 * view under a root view and stores it in the activity's field. It also keeps the four clickable
 * views in its own fields. unbind later clears the same activity fields and detaches the
 * listeners, so it can run once per instance, and only after construction has finished.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveBindPhoneActivity_ViewBinding implements Unbinder {
    private QLiveBindPhoneActivity target;

    /**
     * These are kept separately from the activity's fields so that unbind can still reach each
     * view to detach its listener after the activity's references are nulled.
     */
    private View tvSubmitView;
    private View tvGetcodeView;
    private View tvSkipView;
    private View verificationCodePicIvView;

    @UiThread
    public QLiveBindPhoneActivity_ViewBinding(QLiveBindPhoneActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set, or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QLiveBindPhoneActivity_ViewBinding(final QLiveBindPhoneActivity target, View source) {
        this.target = target;

        // This lookup is optional: a layout without this id leaves the field null instead of
        // failing, so activity code must null-check it.
        target.tvBindPhoneTip = Utils.findOptionalViewAsType(source, R.id.tv_bind_phone_tip, "field 'tvBindPhoneTip'", TextView.class);
        View view;
        // This lookup is required: a missing id throws IllegalStateException with this
        // description, which stops construction before any later view is bound.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        // castView throws if the found view is not a TextView, so the layout's widget type must
        // match the field.
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        // The debouncing wrapper drops a quick repeat click before it reaches onClick. All four
        // listeners forward the clicked view, so onClick has to tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_getcode, "method 'onClick'");
        target.tvGetcode = Utils.castView(view, R.id.tv_getcode, "field 'tvGetcode'", TextView.class);
        tvGetcodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPhone = Utils.findOptionalViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.rlLoginPwd = Utils.findOptionalViewAsType(source, R.id.rl_login_pwd, "field 'rlLoginPwd'", RelativeLayout.class);
        target.etPassword = Utils.findOptionalViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etCode = Utils.findOptionalViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        tvSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.verification_code_pic_iv, "method 'onClick'");
        target.verificationCodePicIv = Utils.castView(view, R.id.verification_code_pic_iv, "field 'verificationCodePicIv'", ImageView.class);
        verificationCodePicIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.verificationPicCodeEt = Utils.findOptionalViewAsType(source, R.id.verification_pic_code_et, "field 'verificationPicCodeEt'", EditText.class);
    }

    @Override
    public void unbind() {
        QLiveBindPhoneActivity target = this.target;
        // A null target means unbind has already run, so a second call fails fast instead of
        // touching stale fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so this instance counts as spent even if a later step
        // throws.
        this.target = null;

        target.tvBindPhoneTip = null;
        target.tvSubmit = null;
        target.tvGetcode = null;
        target.etPhone = null;
        target.rlLoginPwd = null;
        target.etPassword = null;
        target.etCode = null;
        target.tvSkip = null;
        target.verificationCodePicIv = null;
        target.verificationPicCodeEt = null;

        // The anonymous listeners capture the activity, so removing them stops these views from
        // holding a reference to it.
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvGetcodeView.setOnClickListener(null);
        tvGetcodeView = null;
        tvSkipView.setOnClickListener(null);
        tvSkipView = null;
        verificationCodePicIvView.setOnClickListener(null);
        verificationCodePicIvView = null;
    }
}
