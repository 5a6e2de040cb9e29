/*
 * Shows what a red-packet draw won (an item or a coin amount) and who sent it, with buttons to
 * close or to open the record dialog for the order. newInstance stores the draw entry and order id
 * in the arguments, and initViewAndData reads them back to fill the views.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_model.qlive_entity.QLiveDrawHistory;

import kotlin.jvm.JvmField;

public class QLiveRedpacketDrawResultDialog
        extends BaseQLiveDialog {

    @BindView(R.id.iv_avatar)
    @JvmField
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    @JvmField
    TextView tvName;
    @BindView(R.id.tv_summary)
    @JvmField
    TextView tvSummary;

    QLiveDrawHistory history;
    String orderId;

    /**
     * Builds the dialog only through its arguments. The "DrawHistory" and "orderId" keys must
     * match those read in initViewAndData.
     */
    public static QLiveRedpacketDrawResultDialog newInstance(QLiveDrawHistory history, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DrawHistory", history);
        bundle.putSerializable("orderId", orderId);
        QLiveRedpacketDrawResultDialog dialog = new QLiveRedpacketDrawResultDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_draw_result;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        history = (QLiveDrawHistory) getArguments().getSerializable("DrawHistory");
        orderId = getArguments().getString("orderId");
        if (history != null) {
            // Only the category "gift" shows the item's icon and "获得<title>X1". Any other category
            // shows the coin icon and the gold amount; an amount of 50 gives "获得50金币".
            if (TextUtils.equals(history.getCategory(), "gift")) {
                Glide.with(getContext())
                        .load(history.getIcon())
                        .into(ivAvatar);
                tvName.setText("获得" + history.getTitle() + "X1");
            } else {
                Glide.with(getContext())
                        .load(R.mipmap.ic_coin)
                        .into(ivAvatar);
                tvName.setText("获得" + history.getGoldAmount() + "金币");
            }
            tvSummary.setText("来自" + history.getNickName());
        }
    }

    @OnClick({ R.id.iv_close, R.id.tv_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_check:
                dismiss();
                // Dismisses this dialog, then opens the record dialog for the same order id on the
                // same fragment manager.
                QLiveRedpacketRecordDialog.newInstance(orderId).show(getFragmentManager());
                break;
            default:
                break;
        }
    }
}
