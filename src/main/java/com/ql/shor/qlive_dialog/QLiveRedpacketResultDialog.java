/*
 * Shows the result of grabbing a red packet for one order: a gift icon and title, a coin amount,
 * or a miss message when no result was passed. The result and the order id come from the arguments
 * set by newInstance. The check button swaps this dialog for the record list of the same order.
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
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketResult;

public class QLiveRedpacketResultDialog extends BaseQLiveDialog {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_summary)
    TextView tvSummary;


    /**
     * Null means nothing was won; initViewAndData then shows the miss face and texts.
     */
    QLiveRedPacketResult result;
    String orderId;

    public static QLiveRedpacketResultDialog newInstance(QLiveRedPacketResult result,String orderId) {
        Bundle args = new Bundle();
        args.putSerializable("RedPacketResult",result);
        args.putSerializable("orderId",orderId);
        QLiveRedpacketResultDialog fragment = new QLiveRedpacketResultDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_redpacket_result;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        result= (QLiveRedPacketResult) getArguments().getSerializable("RedPacketResult");
        orderId= getArguments().getString("orderId");
        if(result!=null){
            // Only a category exactly equal to "gift" shows the server icon and title; any other
            // value, including null, falls into the coin branch.
            if(TextUtils.equals(result.getCategory(),"gift")){
                Glide.with(getContext()).load(result.getIcon()).into(ivAvatar);
                // Text is the prefix, the title, then a fixed "X1".
                tvName.setText("获得"+result.getTitle()+"X1");
            }else {
                Glide.with(getContext()).load(R.mipmap.ic_coin).into(ivAvatar);
                // Text is the prefix, gold_amount, then a fixed suffix, with the coin image as
                // avatar.
                tvName.setText("获得"+result.getGold_amount()+"金币");
            }
        }else {
            Glide.with(getContext()).load(R.mipmap.ic_redp_fail_face).into(ivAvatar);
            tvName.setText("与红包擦肩而过");
            tvSummary.setText("下次一定抓住哟,别让它溜走");
        }
    }

    @OnClick({R.id.iv_close,R.id.tv_check})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_check:
                dismiss();
                // Dismiss first, then open the record dialog for the same order id on the same
                // fragment manager.
                QLiveRedpacketRecordDialog.newInstance(orderId).show(getFragmentManager());
                break;
        }
    }
}
