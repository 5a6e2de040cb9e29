/*
 * Provides a base DialogFragment pinned to the bottom of the screen. Subclasses supply a layout id
 * and an init hook. onCreateDialog inflates getLayout(), binds ButterKnife fields to it and sets
 * the window to full width. onStart then calls initViewAndData. A separate loading dialog from
 * QLiveDialogs is kept in a field: showQLivePrgDlg shows it, and dismissQLiveLoading or onDestroy
 * dismisses it. The width, gravity and dismiss-listener setters return this so calls can be
 * chained.
 */
package com.ql.shor.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.ql.shor.qlive_widget.QLiveDialogs;

public abstract class BaseQLiveDialog extends DialogFragment {

    private View rootView;
    /**
     * This is the loading dialog, created lazily and reused. It is distinct from the fragment's
     * own dialog, which getDialog() returns.
     */
    private Dialog dialog;
    private BaseQLiveDialog.OnDismissListener onDismissListener;


    /**
     * Any exception thrown while dismissing is swallowed, so callers never see a failure here.
     */
    public void dismissQLiveLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception ignore) {
        }
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The view is inflated with no parent and then bound, so subclass view fields are filled
        // before initViewAndData runs in onStart.
        rootView = View.inflate(getContext(), getLayout(), null);
        ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    @Override
    public void onDestroy() {
        // The loading dialog is dismissed and its reference dropped before the fragment is
        // destroyed.
        dismissQLiveLoading();
        dialog = null;
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so initViewAndData can run several times for one instance,
        // for example after returning from the background.
        initViewAndData();
    }

    /**
     * This only acts once the dialog and its window exist; an earlier call returns this unchanged.
     * With false, the width is 75% of the screen, truncated: a 1080 px wide display gives 810 px.
     */
    public BaseQLiveDialog setFillWidth(boolean isFillWidth) {
        if (getDialog() == null || getDialog().getWindow() == null)
            return this;
        if (isFillWidth) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            getDialog().getWindow().setLayout((int) (displayMetrics.widthPixels * 0.75),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    /**
     * 设置位置
     */
    public BaseQLiveDialog setGravity(int gravity) {
        // Unlike setFillWidth, this has no null check, so it needs the dialog and its window to
        // exist already.
        getDialog().getWindow().setGravity(gravity);
        return this;
    }

    /**
     * 窗口消失监听
     */
    public BaseQLiveDialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    /**
     * 显示
     */
    public void show(FragmentManager manager) {
        // The current time in milliseconds is the fragment tag, so each show gets a new tag.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
    }

    public void showQLivePrgDlg() {
        // If the loading dialog is already showing, nothing happens. Otherwise it is created once
        // from the host activity and shown, and any exception from show is ignored.
        if (dialog == null || !dialog.isShowing()) {
            if (this.dialog == null) {
                this.dialog = QLiveDialogs.createLoadingDialog(getActivity());
            }
            try {
                this.dialog.show();
            } catch (Exception ignore) {

            }
        }
    }

    /**
     * 设置布局
     */
    public abstract int getLayout();

    /**
     * 初始化View 与数据
     */
    public abstract void initViewAndData();


    /**
     * This callback runs from onDismiss, after DialogFragment's own dismiss handling.
     */
    public interface OnDismissListener {
        void onDismiss();
    }

}
