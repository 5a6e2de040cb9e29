/*
 * Shows a full-window dialog with a transparent background that asks the user to bind a phone,
 * offering a bind button and a cancel button, and reports allowCancel as false to its base class.
 * onActivityCreated finds both buttons in contentView and routes them to onClick. Bind checks
 * stored third-party login values in SPUtils: when all of them are present it opens safety
 * verification; otherwise it clears the stored user state and sends the user to phone login. Both
 * buttons dismiss the dialog, but only cancel notifies the optional listener.
 */
package com.ql.shor.qlive_dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.ql.lib.utils.AppManager;
import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLivePhoneLoginActivity;
import com.ql.shor.qlive_ui.qlive_activity.QLiveSafetyVerificationActivity;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

public class QLiveBindPhoneDialog extends QLiveAbsDialogFragment implements View.OnClickListener {
    TextView bindButton, cancelButton;

    public interface OnClickListener {
        void onCancel();
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Public and may be null; only the tv_cancel branch calls it.
     */
    public OnClickListener onClickListener;

    @Override
    protected boolean allowCancel() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.bind_phone_dialog;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.Base_Theme_AppCompat_Dialog;
    }

    /**
     * A fully transparent background and zero decor padding let the layout reach the window edges,
     * and FILL_PARENT for width and height makes the window cover its parent.
     */
    @Override
    protected void configureWindow(Window window) {
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        window.getDecorView().setPadding(0, 0, 0, 0);
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        window.setAttributes(params);
    }

    /**
     * Reads contentView, so the base class must have set it before this method runs.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindButton = (TextView) contentView.findViewById(R.id.tv_bind);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bind:
                // Verification is chosen only when isFromThirdLogin is true and thirdSource,
                // openid and access_token are all non-empty. If any one of them is missing or
                // empty, the else branch runs instead.
                if (SPUtils.getInstance().getBoolean("isFromThirdLogin") && !TextUtils.isEmpty(SPUtils.getInstance().getString("thirdSource")) && !TextUtils.isEmpty(SPUtils.getInstance().getString("openid")) && !TextUtils.isEmpty(SPUtils.getInstance().getString("access_token"))){
                    startActivity(new Intent(getContext(), QLiveSafetyVerificationActivity.class));
                }else {
                    // Removes USER_REGIST, signs off the analytics profile and clears the
                    // in-memory user, then opens phone login and finishes every other activity.
                    SPUtils.getInstance().remove("USER_REGIST");
                    MobclickAgent.onProfileSignOff();
                    MyUserInstance.getInstance().setUserInfo(null);
                    //跳转登录
                    AppManager.getAppManager().startActivity(QLivePhoneLoginActivity.class);
                    //清除二级目录
                    AppManager.getAppManager().finishOthersActivity(QLivePhoneLoginActivity.class);
                    ToastUtils.showT("请重新登录");
                }
                // Both branches end here. dismissAllowingStateLoss avoids an exception if the
                // host's state has already been saved after the new activity started.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_cancel:
                // Dismisses first and only then calls onCancel, and only when a listener is set.
                dismissAllowingStateLoss();
                if (onClickListener != null) {
                    onClickListener.onCancel();
                }
                break;
        }
    }
}
