/*
 * Shows a centred, wrap-width message passed in through newInstance; only the confirm button
 * closes it.
 */
package com.ql.shor.qlive_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;

/**
 * "Not enough coins" notice with one button that closes it.
 */
public class QLiveCoinShortDialog extends BaseQLiveDialog {

    /**
     * Use this factory instead of the bare constructor. It puts msg into the arguments, which
     * initViewAndData reads back.
     */
    public static QLiveCoinShortDialog newInstance(String msg) {
        Bundle args = new Bundle();
        args.putString("msg", msg);
        QLiveCoinShortDialog dialog = new QLiveCoinShortDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_coin_short;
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
        // A missing bundle or key shows empty text rather than null.
        tvMessage.setText(getArguments() == null ? "" : getArguments().getString("msg", ""));
        getRootView().findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
