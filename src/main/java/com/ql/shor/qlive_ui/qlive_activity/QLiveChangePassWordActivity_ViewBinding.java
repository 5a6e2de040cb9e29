/*
 * Binds the change-password screen's views to a QLiveChangePassWordActivity and sends clicks on
 * five views to its single onClick method. Only one of the clickable views, verification_code, is
 * also stored in an activity field. The other four exist only as listener hosts kept in this
 * class. unbind nulls the five activity fields and then detaches all five listeners, and it throws
 * on a second call.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public final class QLiveChangePassWordActivity_ViewBinding implements Unbinder {
    private QLiveChangePassWordActivity target;

    /**
     * Each of these holds a clickable view only so that unbind can remove its listener. Four of
     * them have no matching field on the activity.
     */
    private View verificationCodeView;
    private View nextTvView;
    private View loginPageView;
    private View backIconView;
    private View rlBack2View;

    @UiThread
    public QLiveChangePassWordActivity_ViewBinding(QLiveChangePassWordActivity target) {
        // Requires the content view to be set first, since lookups start from the window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QLiveChangePassWordActivity_ViewBinding(final QLiveChangePassWordActivity target, View source) {
        this.target = target;

        // Returns null rather than failing when the layout lacks this id.
        target.titleTv = Utils.findOptionalViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        View view;
        // A missing id throws IllegalStateException here, and castView on the next line throws if
        // the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.verification_code, "method 'onClick'");
        target.verificationCode = Utils.castView(view, R.id.verification_code, "field 'verificationCode'", TextView.class);
        verificationCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.phoneNumber = Utils.findOptionalViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
        target.verificationCodeEt = Utils.findOptionalViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", EditText.class);
        target.pwdEt = Utils.findOptionalViewAsType(source, R.id.pwd_et, "field 'pwdEt'", EditText.class);
        // This view is only a click target and is not assigned to the activity, so it is reachable
        // only through nextTvView.
        view = Utils.findRequiredView(source, R.id.next_tv, "method 'onClick'");
        nextTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.login_page, "method 'onClick'");
        loginPageView = view;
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
        // Every click target forwards to the same onClick, which must distinguish them by view id.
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
        QLiveChangePassWordActivity target = this.target;
        // Guards against a double unbind, which would otherwise run setOnClickListener on views
        // that were already nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTv = null;
        target.verificationCode = null;
        target.phoneNumber = null;
        target.verificationCodeEt = null;
        target.pwdEt = null;

        // Listeners are removed after the activity fields are cleared. Both steps depend on the
        // fields set in the constructor, so unbind must not run if construction threw partway.
        verificationCodeView.setOnClickListener(null);
        verificationCodeView = null;
        nextTvView.setOnClickListener(null);
        nextTvView = null;
        loginPageView.setOnClickListener(null);
        loginPageView = null;
        backIconView.setOnClickListener(null);
        backIconView = null;
        rlBack2View.setOnClickListener(null);
        rlBack2View = null;
    }
}
