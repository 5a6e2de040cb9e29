/*
 * Centred, wrap-width dialog with two buttons that report to an optional result listener; with no
 * listener, a tap only closes it.
 */
package com.ql.shor.qlive_dialog;

import android.view.Gravity;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;

/**
 * Make-up check-in question. Confirm asks for the paid make-up check-in, cancel for a plain one;
 * either answer closes the dialog first.
 */
public class QLiveSignFixDialog extends BaseQLiveDialog {

    public interface OnResultListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Optional, and held only in this field. With it null, both buttons simply close the dialog.
     */
    private OnResultListener onResultListener;

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_sign_fix;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setFillWidth(false);
        getRootView().findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Dismissing before the callback means a listener that opens something new does so
            // after this dialog has gone.
            dismiss();
            if (onResultListener != null) onResultListener.onConfirm();
        });
        getRootView().findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (onResultListener != null) onResultListener.onCancel();
        });
    }
}
