/*
 * Base for the app's dialog fragments. onCreateDialog inflates the subclass layout into
 * contentView and builds a Dialog with the subclass style, cancel rule and window settings, and
 * subclasses then read contentView in their onActivityCreated. When hosted by QLiveHomeActivity,
 * the fragment registers itself there. It also owns a loading dialog that is created on the first
 * showQLivePrgDlg(), reused afterwards and dismissed in onDestroy().
 */
package com.ql.shor.qlive_dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ql.lib.utils.ClickUtil;
import com.ql.shor.qlive_ui.qlive_activity.QLiveHomeActivity;
import com.ql.shor.qlive_widget.QLiveDialogs;

public abstract class QLiveAbsDialogFragment extends DialogFragment {

    // loading dialog shown by showQLivePrgDlg
    private Dialog dialog;
    protected View contentView;
    protected Context context;

    /**
     * 为了防抖，封装统一方法，判断是否能点击
     */
    protected boolean checkClickAllowed() {
        return ClickUtil.canClick();
    }

    public void dismissQLiveLoading() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // context is set in onCreateDialog, which runs before onActivityCreated, so this check
        // sees the host activity.
        if (context instanceof QLiveHomeActivity) {
            ((QLiveHomeActivity) context).addDialogFragment(this);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // This local Dialog shadows the loading-dialog field, so dismissQLiveLoading() never
        // touches the fragment's own window.
        Dialog dialog = new Dialog(context, getDialogStyle());
        dialog.setContentView(contentView);
        // allowCancel() governs both the back key and taps outside the dialog.
        dialog.setCancelable(allowCancel());
        dialog.setCanceledOnTouchOutside(allowCancel());
        configureWindow(dialog.getWindow());
        return dialog;
    }

    @Override
    public void onDestroy() {
        dismissQLiveLoading();
        dialog = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showQLivePrgDlg() {
        try {
            // A loading dialog that is already showing is left alone, so repeat calls do not stack
            // it; exceptions while creating or showing it are ignored.
            if (dialog == null || !dialog.isShowing()) {
                if (dialog == null) {
                    dialog = QLiveDialogs.createLoadingDialog(getActivity());
                }
                dialog.show();
            }
        } catch (Exception e) {

        }
    }

    protected abstract int getLayoutId();

    protected abstract boolean allowCancel();

    protected abstract int getDialogStyle();

    protected abstract void configureWindow(Window window);
}
