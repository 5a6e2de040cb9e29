/*
 * Shows a centred, wrap-width message dialog whose text comes from the "msg" argument, and any tap
 * on its root view closes it.
 */
package com.ql.shor.qlive_dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;

/**
 * Toast-like success notice (e.g. "服务开通成功") after a purchase; the callers dismiss it after a few
 * seconds, a tap closes it earlier.
 */
public class PSimRegistSucDialog extends BaseQLiveDialog {

    public PSimRegistSucDialog() {
    }

    /**
     * The message is stored in the arguments bundle rather than in a field, and initViewAndData
     * reads it back from there. The context parameter is not used.
     */
    public PSimRegistSucDialog(Context context, String msg) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        setArguments(args);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_regist_suc_psim;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setFillWidth(false);
        TextView tvMessage = getRootView().findViewById(R.id.tv_message);
        // A missing bundle and a missing key both end up as empty text, never null.
        tvMessage.setText(getArguments() == null ? "" : getArguments().getString("msg", ""));
        // The listener sits on the whole root, so a tap anywhere inside the dialog closes it.
        getRootView().setOnClickListener(v -> dismiss());
    }
}
