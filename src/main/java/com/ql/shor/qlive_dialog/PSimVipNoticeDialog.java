/*
 * Presents a VIP notice whose top text, button text and colour scheme come from the arguments that
 * getInstance() stores. The BaseQLiveDialog overrides supply the theme, the layout and the setup
 * in initViewAndData(), and PSimVipNoticeDialog_ViewBinding fills the @BindView fields. The type
 * argument chooses backgrounds, text colours and the header image. The action button dismisses and
 * then calls the OnMenuListener. For a logged-in user the close icon also posts a
 * LiveItemCliclEvent and opens EnquityCenterActivity before dismissing.
 */
package com.ql.shor.qlive_dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.lib.event.LiveItemCliclEvent;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_ui.qlive_activity.EnquityCenterActivity;
import com.ql.shor.qlive_util.MyUserInstance;

import org.greenrobot.eventbus.EventBus;

public class PSimVipNoticeDialog extends BaseQLiveDialog {

    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_download_tip)
    TextView tv_download_tip;
    @BindView(R.id.tv_top)
    TextView tv_top;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.v_content)
    View v_content;
    private String vipTip;
    private String btnText, type;

    /**
     * Values go into fragment arguments so they outlive fragment re-creation. A null vipTip or
     * btnText keeps the layout's own text, and a null type falls back to the default style.
     */
    public static PSimVipNoticeDialog getInstance(String vipTip, String type, String btnText) {
        PSimVipNoticeDialog dialog = new PSimVipNoticeDialog();
        Bundle bundle = new Bundle();
        bundle.putString("vipTip", vipTip);
        bundle.putString("type", type);
        bundle.putString("btnText", btnText);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Callback for the action button, fired after dismiss() has been called.
     */
    public interface OnMenuListener {
        void onGotVip();
    }

    /**
     * Stays null unless setOnResultListener is called, in which case the action button only
     * dismisses.
     */
    private OnMenuListener onResultListener;


    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }


    @Override
    public int getLayout() {
        return R.layout.dialog_vip_notice_psim;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setCancelable(false);
        if (getArguments() != null) {
            vipTip = getArguments().getString("vipTip");
            btnText = getArguments().getString("btnText");
            // The "" default sends a missing or null type to the default branch instead of
            // throwing a NullPointerException in the switch.
            type = getArguments().getString("type", "");

            if (!TextUtils.isEmpty(vipTip)) {
                tv_top.setText(vipTip);
            }
            if (!TextUtils.isEmpty(btnText)) {
                tv_download_tip.setText(btnText);
            }
            // Cases "1" and "9" share one style set and differ only in the header image. Cases "2"
            // to "5" and the default share another set and also differ only in the header image,
            // and "5" matches the default exactly. For example, type "7" takes the default branch
            // and looks the same as "5".
            switch (type) {
                case "1":
                    tv_download_tip.setTextColor(getResources().getColor(R.color.color_FFE8D4));
                    tv_download_tip.setBackgroundResource(R.drawable.btn_vip_receive_psim);
                    tv_tip.setTextColor(getResources().getColor(R.color.color_B8860B));
                    tv_tip.setBackgroundResource(R.drawable.shape_vip_notice_tip_psim);

                    tv_top.setTextColor(getResources().getColor(R.color.color_B8860B));
                    v_content.setBackgroundResource(R.drawable.bg_vip_dialog_psim);
                    iv_top.setImageResource(R.mipmap.ic_vip_dia_top);
                    break;
                case "2":
                    tv_download_tip.setTextColor(getResources().getColor(R.color.white));
                    tv_download_tip.setBackgroundResource(R.drawable.btn_vip_receive_blue);
                    tv_tip.setTextColor(getResources().getColor(R.color.color_0062FF));
                    tv_tip.setBackgroundResource(R.drawable.shape_vip_notice_blue);

                    tv_top.setTextColor(getResources().getColor(R.color.color_0062FF));
                    v_content.setBackgroundResource(R.drawable.bg_vip_ai_dialog);
                    iv_top.setImageResource(R.mipmap.ic_vip_dia_bs);
                    break;
                case "3":
                    tv_download_tip.setTextColor(getResources().getColor(R.color.white));
                    tv_download_tip.setBackgroundResource(R.drawable.btn_vip_receive_blue);
                    tv_tip.setTextColor(getResources().getColor(R.color.color_0062FF));
                    tv_tip.setBackgroundResource(R.drawable.shape_vip_notice_blue);

                    tv_top.setTextColor(getResources().getColor(R.color.color_0062FF));
                    v_content.setBackgroundResource(R.drawable.bg_vip_ai_dialog);
                    iv_top.setImageResource(R.mipmap.ic_vip_dia_cold);
                    break;
                case "4":
                    tv_download_tip.setTextColor(getResources().getColor(R.color.white));
                    tv_download_tip.setBackgroundResource(R.drawable.btn_vip_receive_blue);
                    tv_tip.setTextColor(getResources().getColor(R.color.color_0062FF));
                    tv_tip.setBackgroundResource(R.drawable.shape_vip_notice_blue);

                    tv_top.setTextColor(getResources().getColor(R.color.color_0062FF));
                    v_content.setBackgroundResource(R.drawable.bg_vip_ai_dialog);
                    iv_top.setImageResource(R.mipmap.ic_vip_dia_margin);
                    break;
                case "5":
                    tv_download_tip.setTextColor(getResources().getColor(R.color.white));
                    tv_download_tip.setBackgroundResource(R.drawable.btn_vip_receive_blue);
                    tv_tip.setTextColor(getResources().getColor(R.color.color_0062FF));
                    tv_tip.setBackgroundResource(R.drawable.shape_vip_notice_blue);

                    tv_top.setTextColor(getResources().getColor(R.color.color_0062FF));
                    v_content.setBackgroundResource(R.drawable.bg_vip_ai_dialog);
                    iv_top.setImageResource(R.mipmap.ic_vip_dia_diff);
                    break;
                case "9":
                    tv_download_tip.setTextColor(getResources().getColor(R.color.color_FFE8D4));
                    tv_download_tip.setBackgroundResource(R.drawable.btn_vip_receive_psim);
                    tv_tip.setTextColor(getResources().getColor(R.color.color_B8860B));
                    tv_tip.setBackgroundResource(R.drawable.shape_vip_notice_tip_psim);

                    tv_top.setTextColor(getResources().getColor(R.color.color_B8860B));
                    v_content.setBackgroundResource(R.drawable.bg_vip_dialog_psim);
                    iv_top.setImageResource(R.mipmap.ic_dialog_blvip);
                    break;
                default:
                    tv_download_tip.setTextColor(getResources().getColor(R.color.white));
                    tv_download_tip.setBackgroundResource(R.drawable.btn_vip_receive_blue);
                    tv_tip.setTextColor(getResources().getColor(R.color.color_0062FF));
                    tv_tip.setBackgroundResource(R.drawable.shape_vip_notice_blue);

                    tv_top.setTextColor(getResources().getColor(R.color.color_0062FF));
                    v_content.setBackgroundResource(R.drawable.bg_vip_ai_dialog);
                    iv_top.setImageResource(R.mipmap.ic_vip_dia_diff);
                    break;
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The window is anchored to the bottom, stretched to fill the screen in both directions,
        // and resized for the soft keyboard.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;

    }


    /**
     * Wired by PSimVipNoticeDialog_ViewBinding through debouncing listeners, so rapid repeat taps
     * on either view are dropped.
     */
    @OnClick({R.id.iv_close, R.id.tv_download_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // The event is posted before the activity starts, and both happen before
                // dismiss(); a visitor who is not logged in only sees the dialog close.
                if (MyUserInstance.getInstance().visitorIsLogin()) {
                    EventBus.getDefault().post(new LiveItemCliclEvent());
                    startActivity(new Intent(getActivity(), EnquityCenterActivity.class));
                }
                dismiss();
                break;
            case R.id.tv_download_tip:
                // The dialog is dismissed before the listener runs, the reverse of the order in
                // PSimDelConvDialog.
                this.dismiss();
                if (this.onResultListener != null) {
                    this.onResultListener.onGotVip();
                }
                break;
        }
    }

    /**
     * Any request is forced to false, so callers cannot make this dialog fill the width through
     * this method; onCreateDialog sets its window size instead.
     */
    @Override
    public BaseQLiveDialog setFillWidth(boolean fillWidth) {
        return super.setFillWidth(false);
    }

    /**
     * Replaces any earlier listener, and passing null stops the callback.
     */
    public void setOnResultListener(OnMenuListener onResultListener) {
        this.onResultListener = onResultListener;
    }
}
