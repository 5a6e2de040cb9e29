/*
 * Shows a full-screen, non-cancelable notice with a Lottie animation at the top. Tapping the
 * animation closes the dialog and tells an optional listener that the VIP offer was taken, while
 * the close button only dismisses. onCreateDialog sizes the window to match its parent in both
 * directions, and onDestroy cancels the animation before the base teardown.
 */
package com.ql.shor.qlive_dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;

public class MultiVipNoticeDialog extends BaseQLiveDialog {
    @BindView(R.id.iv_top)
    LottieAnimationView iv_top;
    /**
     * Optional; while it is null, taps on the animation only dismiss.
     */
    private OnMenuListener onResultListener;

    public static MultiVipNoticeDialog getInstance() {
        MultiVipNoticeDialog multiVipNoticeDialog = new MultiVipNoticeDialog();
        return multiVipNoticeDialog;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_multi_vip_notice;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        // Back presses and outside taps do not close it, so the only ways out are the two
        // clickable views.
        setCancelable(false);
        // A failure to load or play the animation asset is swallowed, so the dialog still shows
        // without it.
        try {
            iv_top.setAnimation("data.json");
            iv_top.playAnimation();
        } catch (Exception e) {

        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return dialog;
    }



    @Override
    public void onDestroy() {
        iv_top.cancelAnimation();
        super.onDestroy();
    }

    @OnClick({R.id.iv_top, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_top:
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing.
                dismiss();
                if (onResultListener != null) {
                    onResultListener.onGotVip();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    public interface OnMenuListener {
        void onGotVip();
    }


    @Override
    public BaseQLiveDialog setFillWidth(boolean isFillWidth) {
        // Ignores the argument and always passes false, so callers cannot make this dialog fill
        // the width through this method.
        return super.setFillWidth(false);
    }

    public void setOnResultListener(OnMenuListener onResultListener) {
        this.onResultListener = onResultListener;
    }
}
