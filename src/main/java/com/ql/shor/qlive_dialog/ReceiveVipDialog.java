/*
 * Shows a centred, cancelable dialog offering a VIP card, with its layout, theme and setup hook
 * supplied to BaseQLiveDialog. newInstance stores a status string and an int type in the arguments
 * Bundle. initViewAndData reads them back, picks one of two sets of string resources by type, and
 * sets the close label and confirm visibility by status. Clicks reach onViewClicked through
 * ButterKnife bindings: the background and close views dismiss, and confirm and receive go to the
 * listener set with setOnBtnClick, doing nothing when none is set.
 */
package com.ql.shor.qlive_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_util.MyUserInstance;

/**
 * 领取vip弹窗
 */
public class ReceiveVipDialog extends BaseQLiveDialog {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_got_tip)
    TextView tv_got_tip;
    @BindView(R.id.tv_got_title)
    TextView tv_got_title;
    @BindView(R.id.tv_receive_tip)
    TextView tv_receive_tip;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    private String status;
    /**
     * Copied from the arguments in initViewAndData; it is read again at click time to choose the
     * tag passed to onChatClick.
     */
    private int type;
    OnBtnClick btnClickListener;

    public static ReceiveVipDialog newInstance(String status,int type) {
        Bundle args = new Bundle();

        // These keys must match the reads in initViewAndData.
        args.putInt("type",type);
        args.putString("status",status);
        ReceiveVipDialog dialogHomeMessage = new ReceiveVipDialog();
        dialogHomeMessage.setArguments(args);
        return dialogHomeMessage;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_vip_tip_psim;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setCancelable(true);
        Bundle bundle = getArguments();
        // A missing type defaults to 0, which takes the vip branch below; a missing status is null
        // and takes the last status branch.
        type=bundle.getInt("type",0);
        status=bundle.getString("status");
        // Only types 2 through 6 use the ai_vip strings; for example, 1 and 7 both use the vip
        // strings, and onViewClicked applies the same range test.
        if(type>1&&type<7){
            tv_receive_tip.setText(getString(R.string.ai_vip_btn_text));
            tv_title.setText(getString(R.string.ai_vip_dialog_title));
            tv_content.setText(getString(R.string.ai_vip_content));
            tv_got_title.setText(getString(R.string.ai_vip_tip_title));
            tv_got_tip.setText(getString(R.string.ai_vip_tip));
        }else {
            tv_receive_tip.setText(getString(R.string.vip_btn_text));
            tv_title.setText(getString(R.string.vip_dialog_title));
            tv_content.setText(getString(R.string.vip_content));
            tv_got_title.setText(getString(R.string.vip_tip_title));
            tv_got_tip.setText(getString(R.string.vip_tip));
        }
        // The literal is the receiver, so a null status is allowed and falls to the last branch,
        // which keeps confirm visible.
        if("1".equals(status)){
            tv_close.setText("已使用");
            tv_confirm.setVisibility(View.GONE);
        }else if("3".equals(status)){
            tv_close.setText("已过期");
            tv_confirm.setVisibility(View.GONE);
        }else {
            tv_close.setText("取消");
            tv_confirm.setVisibility(View.VISIBLE);
        }
        // The receive link is shown only when the user singleton allows it.
        if(MyUserInstance.instance.isShowVipCardChat()){
            tv_receive_tip.setVisibility(View.VISIBLE);
        }else {
            tv_receive_tip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.v_bg,R.id.tv_close, R.id.tv_confirm, R.id.tv_receive_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_bg:
                dismiss();
                break;
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (btnClickListener != null) {
                    btnClickListener.onConfirm();
                }
                break;
            case R.id.tv_receive_tip: //领取
                if (btnClickListener != null) {
                    // Passes "ai" for types 2 through 6 and "vip" otherwise, matching the text
                    // chosen in initViewAndData.
                    btnClickListener.onChatClick( (type>1&&type<7)?"ai":"vip");
                }
                break;
        }
    }


    public interface OnBtnClick {
        void onConfirm();

        void onChatClick(String type);
    }


    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.btnClickListener = onBtnClick;
    }
}
