/*
 * Shows one returned red packet from the history: either a gift picture with its count or a coin
 * total, plus the time the packet was sent. The history item and order id come from the arguments
 * set by newInstance, and the check button replaces this dialog with the record list for that
 * order. Two layout rows are toggled so only the one matching the category is visible.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_model.qlive_entity.QLiveReturnHistory;

public class QLiveRedpacketReturnResultDialog extends BaseQLiveDialog {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_summary)
    TextView tvSummary;

    @BindView(R.id.ll_tv)
    LinearLayout ll_tv;

    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.tv_num)
    TextView tv_num;


    /**
     * May be null when none was passed; then no view is filled and the layout defaults stay.
     */
    QLiveReturnHistory returnHistory;
    String orderId;

    public static QLiveRedpacketReturnResultDialog newInstance(QLiveReturnHistory result,String orderId) {
        Bundle args = new Bundle();
        args.putSerializable("ReturnHistory",result);
        args.putSerializable("orderId",orderId);
        QLiveRedpacketReturnResultDialog fragment = new QLiveRedpacketReturnResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_return_result;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        returnHistory= (QLiveReturnHistory) getArguments().getSerializable("ReturnHistory");
        orderId= getArguments().getString("orderId");
        if(returnHistory!=null){
            // For "gift" the text row is hidden and the image row shown; the icon is loaded into
            // both the avatar and the row image, and the count reads "x" plus the amount, such as
            // x3.
            if(TextUtils.equals(returnHistory.getCategory(),"gift")){
                ll_tv.setVisibility(View.GONE);
                ll_image.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(returnHistory.getIcon()).into(ivAvatar);
                Glide.with(getContext()).load(returnHistory.getIcon()).into(iv_image);
                tv_num.setText("x"+returnHistory.getAmount());
            }else {
                ll_tv.setVisibility(View.VISIBLE);
                ll_image.setVisibility(View.GONE);
                Glide.with(getContext()).load(R.mipmap.ic_coin).into(ivAvatar);
                // Coins shown are the per-unit gold times the amount: 50 gold with amount 3 shows
                // 150. The parentheses make the multiplication happen before joining with the
                // empty string.
                tvName.setText(""+(returnHistory.getGoldAmount()*returnHistory.getAmount()));
            }
            // The summary is set for both categories: the order time followed by a fixed suffix.
            tvSummary.setText(returnHistory.getOrderTime()+"发出的红包");
        }
    }

    @OnClick({R.id.iv_close,R.id.tv_check})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            // Close this dialog, then open the records for the same orderId.
            case R.id.tv_check:
                dismiss();
                QLiveRedpacketRecordDialog.newInstance(orderId).show(getFragmentManager());
                break;
        }
    }
}
