/*
 * Centred, wrap-width reward notice built from newInstance arguments. It shows the title, the
 * award as a plus sign, the number and a coin label, and a tip chosen by the check-in flag. Only
 * the confirm button closes it.
 */
package com.ql.shor.qlive_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;

/**
 * Reward notice of the task centre: a title and "+award 金币". For a check-in it also says the
 * check-in is recorded.
 */
public class QLiveTaskSuccessDialog extends BaseQLiveDialog {

    /**
     * Shorthand for a reward that is not a check-in, so the plain tip is shown.
     */
    public static QLiveTaskSuccessDialog newInstance(String title, int award) {
        return newInstance(title, award, false);
    }

    public static QLiveTaskSuccessDialog newInstance(String title, int award, boolean isSign) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("award", award);
        args.putBoolean("isSign", isSign);
        QLiveTaskSuccessDialog dialog = new QLiveTaskSuccessDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_task_success;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setFillWidth(false);
        // An empty bundle is used when arguments are missing, so each lookup falls back to its
        // default: empty title, award 0, plain tip.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        TextView tvTitle = getRootView().findViewById(R.id.tv_title);
        TextView tvAward = getRootView().findViewById(R.id.tv_award);
        TextView tvTip = getRootView().findViewById(R.id.tv_tip);
        tvTitle.setText(args.getString("title", ""));
        // Example: award 50 shows "+50 金币", and a missing award shows "+0 金币". A negative award
        // keeps the plus, as in "+-5 金币".
        tvAward.setText("+" + args.getInt("award", 0) + " 金币");
        // The check-in flag switches to the already-checked-in tip; otherwise the
        // deposited-to-account tip is shown.
        tvTip.setText(args.getBoolean("isSign", false) ? "今日已签到，明天继续哦" : "奖励已存入您的账户");
        getRootView().findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
    }
}
