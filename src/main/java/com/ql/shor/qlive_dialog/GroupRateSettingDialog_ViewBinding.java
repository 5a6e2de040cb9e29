/*
 * Attaches GroupRateSettingDialog's seven tappable views to its onViewClicked handler and detaches
 * them again. The constructor looks up each id in the inflated source, keeps the view, and gives
 * it a debouncing listener that passes the tapped view to the dialog, where the id decides the
 * interval. unbind removes all listeners and clears all references. unbind works only once; a
 * repeated call throws because target is already null.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class GroupRateSettingDialog_ViewBinding implements Unbinder {
    /**
     * Held only as the guard that lets unbind run a single time.
     */
    private GroupRateSettingDialog target;

    /**
     * These references exist so unbind can remove the listeners that the constructor set.
     */
    private View cancel;
    private View v_bg;
    private View one_min;
    private View limitless;
    private View five_second;
    private View ten_second;
    private View thirty_second;

    @UiThread
    public GroupRateSettingDialog_ViewBinding(final GroupRateSettingDialog dialog, View source) {
        target = dialog;

        View view;
        // A layout without this id makes findRequiredView throw, with the description string in
        // the message, so binding fails immediately rather than leaving a dead button.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancel = view;
        // The debounce drops a fast second tap, so one interval choice cannot post
        // GroupRateSetEvent twice before the dialog closes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.v_bg, "method 'onViewClicked'");
        v_bg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_one_minute, "method 'onViewClicked'");
        one_min = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_limitless, "method 'onViewClicked'");
        limitless = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_five_second, "method 'onViewClicked'");
        five_second = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ten_second, "method 'onViewClicked'");
        ten_second = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_thirty_second, "method 'onViewClicked'");
        thirty_second = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                dialog.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // This blocks a repeated unbind, which would otherwise call setOnClickListener on views
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching each listener frees the anonymous forwarder that captures the dialog, so the
        // views stop keeping it reachable.
        cancel.setOnClickListener(null);
        cancel = null;
        v_bg.setOnClickListener(null);
        v_bg = null;
        one_min.setOnClickListener(null);
        one_min = null;
        limitless.setOnClickListener(null);
        limitless = null;
        five_second.setOnClickListener(null);
        five_second = null;
        ten_second.setOnClickListener(null);
        ten_second = null;
        thirty_second.setOnClickListener(null);
        thirty_second = null;
    }
}
