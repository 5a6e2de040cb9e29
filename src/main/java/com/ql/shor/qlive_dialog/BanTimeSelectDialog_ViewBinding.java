/*
 * Connects BanTimeSelectDialog's seven clickable views to its onViewClicked handler and later
 * disconnects them. The constructor looks each view up by id in the inflated source, keeps a
 * reference to it, and gives it a debouncing click listener that forwards the clicked view to the
 * dialog. unbind removes every listener and drops every reference. Clicks only work after the
 * constructor has run. unbind may run only once, because a second call finds target already null
 * and throws.
 */
package com.ql.shor.qlive_dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ql.shor.R;

public class BanTimeSelectDialog_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind uses it only as a run-once guard.
     */
    private BanTimeSelectDialog target;

    /**
     * The bound views are kept so that unbind can detach the listeners it set on them.
     */
    private View cancel;
    private View v_bg;
    private View one_min;
    private View limitless;
    private View five_second;
    private View ten_second;
    private View thirty_second;

    @UiThread
    public BanTimeSelectDialog_ViewBinding(final BanTimeSelectDialog dialog, View source) {
        target = dialog;

        View view;
        // findRequiredView throws if the layout lacks this id, and the description string goes
        // into that error message. A layout missing any of the seven ids therefore fails as soon
        // as the dialog is bound.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancel = view;
        // DebouncingOnClickListener drops rapid repeated clicks, so a double tap on a duration
        // does not post two events. Every listener forwards to the same onViewClicked, which picks
        // its branch from the view id.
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
        // A second unbind, or an unbind after a failed bind, throws here instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener releases the anonymous class that captures the dialog, so the
        // views no longer keep the dialog reachable after unbinding.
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
