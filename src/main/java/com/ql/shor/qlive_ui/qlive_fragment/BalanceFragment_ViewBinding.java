/*
 * Binds BalanceFragment's three view fields from the inflated layout and sends clicks on the
 * recharge and redeem views to its onClick; unbind reverses all of it. The constructor must run
 * before the fragment uses those fields. unbind works once, and a second call throws
 * IllegalStateException.
 */
package com.ql.shor.qlive_ui.qlive_fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class BalanceFragment_ViewBinding implements Unbinder {
    private BalanceFragment target;

    /**
     * The recharge view, kept so unbind can remove its click listener.
     */
    private View view7f09060a;

    /**
     * The redeem view, kept so unbind can remove its click listener.
     */
    private View view7f090572;

    @UiThread
    public BalanceFragment_ViewBinding(final BalanceFragment target, View source) {
        this.target = target;

        View view;
        // These are required lookups: a missing view or a view of the wrong type raises an error
        // that names the field.
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onClick'");
        target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
        view7f09060a = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_use, "field 'tv_goto_use' and method 'onClick'");
        target.tv_goto_use = Utils.castView(view, R.id.tv_goto_use, "field 'tv_goto_use'", TextView.class);
        view7f090572 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BalanceFragment target = this.target;
        // target is cleared first, which marks the binding as used, so a repeated unbind fails at
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_balance = null;
        target.tv_recharge = null;
        target.tv_goto_use = null;

        // Removing the listeners stops the views from calling back into the fragment.
        view7f09060a.setOnClickListener(null);
        view7f09060a = null;
        view7f090572.setOnClickListener(null);
        view7f090572 = null;
    }
}
