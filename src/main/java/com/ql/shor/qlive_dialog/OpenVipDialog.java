/*
 * Offers VIP activation in a centered, cancelable dialog with confirm and close buttons and an
 * optional join-chat link. onViewClicked decides what each view does. Close and background taps
 * dismiss the dialog. Confirm and the chat link only forward to the listener set through
 * setOnBtnClick and leave the dialog open.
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

public class OpenVipDialog extends BaseQLiveDialog {


    @BindView(R.id.tv_receive_tip)
    TextView tv_receive_tip;



    /**
     * Package-visible and null until setOnBtnClick is called; while it is null, confirm and chat
     * taps do nothing.
     */
    OnBtnClick btnClickListener;

    public static OpenVipDialog newInstance() {
        Bundle bundle = new Bundle();
        OpenVipDialog dialog = new OpenVipDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_open_vip;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setCancelable(true);
        // The chat link is shown only when the shared user instance allows the VIP card chat; GONE
        // also removes its space from the layout.
        if (MyUserInstance.instance.isShowVipCardChat()){
            tv_receive_tip.setVisibility(View.VISIBLE);
        }else{
            tv_receive_tip.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.tv_receive_tip,R.id.tv_close, R.id.v_bg, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
            // Background taps fall through to the close case, so both dismiss.
            case R.id.v_bg:
                dismiss();
                break;
            // Does not dismiss; closing after confirm is left to the listener or the user.
            case R.id.tv_confirm:
                if(btnClickListener!=null){
                    btnClickListener.onConfirm();
                }
                break;
                case R.id.tv_receive_tip:
                    //立刻入群
                    if(btnClickListener!=null){
                        btnClickListener.onChatClick();
                    }
                    break;

        }
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.btnClickListener = onBtnClick;
    }


    public interface OnBtnClick {
        void onConfirm();
        void onChatClick();
    }


}
