/*
 * Base for bottom-anchored dialog fragments, where a subclass names a layout and fills it in
 * initViewAndData. onCreateDialog inflates that layout, binds it with ButterKnife and sizes the
 * window; onStart then calls initViewAndData, and onDismiss forwards to one optional listener. The
 * setters return this for chaining, and setGravity and setFillWidth act on the live window, so
 * they take effect only once the dialog exists.
 */
package com.ql.lib.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

/**
 * 功能：BaseDialog
 */

public abstract class BaseQLive1Dialog extends DialogFragment {
    /**
     * Set by onCreateDialog and null before that, so getRootView is only useful from onStart
     * onward.
     */
    private View rootView;
    private OnDismissListener onDismissListener;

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

        rootView = View.inflate(getContext(), getLayout(), null);
        ButterKnife.bind(this, rootView);
        dialog.setContentView(rootView);

        Window window = dialog.getWindow();
        // Defaults to bottom, full width and wrapped height, which setGravity and setFillWidth can
        // change afterwards; the soft keyboard resizes the window rather than covering it.
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null)
            onDismissListener.onDismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, not once, so initViewAndData repeats each time the dialog returns
        // to the foreground.
        initViewAndData();
    }

    /**
     * 宽度铺满屏幕，否则宽度占屏幕3/4
     */
    public BaseQLive1Dialog setFillWidth(boolean isFillWidth) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            if (isFillWidth) {
                getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                DisplayMetrics dm = new DisplayMetrics();
                getDialog().getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // E.g. a 1080 px wide screen gives (int)(1080 × 0.75) = 810 px.
                getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.75), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        return this;
    }

    public BaseQLive1Dialog setGravity(int gravity) {
        getDialog().getWindow().setGravity(gravity);
        return this;
    }

    public BaseQLive1Dialog setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void show(FragmentManager manager) {
        // The current time in milliseconds serves as the fragment tag.
        super.show(manager, String.valueOf(System.currentTimeMillis()));
    }

    public abstract int getLayout();

    public abstract void initViewAndData();

    public static interface OnDismissListener {
        void onDismiss();
    }

}
