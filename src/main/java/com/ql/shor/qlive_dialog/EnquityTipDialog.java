/*
 * Centered, full-width tip dialog with a close button and a confirm button, which stays open on
 * back or outside taps. Close runs an optional callback, confirm opens EnquityCenterActivity, and
 * both reset the shown flag and dismiss even if state was already saved. show() raises the flag,
 * detaches this instance from the manager, then delegates to the superclass show. Callers can
 * check isShow() to avoid showing the dialog twice. The buttons are found in onActivityCreated
 * through contentView, which the parent class supplies.
 */
package com.ql.shor.qlive_dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.EnquityCenterActivity;

public class EnquityTipDialog extends QLiveAbsDialogFragment implements View.OnClickListener {

    FragmentManager fragmentManager;
    /**
     * Set to true by show() and to false by the two buttons or a failed show().
     */
    boolean shown;
    TextView closeButton;
    TextView confirmButton;
    /**
     * This uses PSimDelConvDialog's callback type, not the OnDeleteConv interface declared at the
     * bottom of this class. Only the close button invokes it, and when it is null the close button
     * just dismisses.
     */
    PSimDelConvDialog.OnDeleteConv deleteConvListener;
    /**
     * 是否可以取消对话框
     *
     * @return true可以取消，false不可以取消
     */
    @Override
    protected boolean allowCancel() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog_bottom;
    }

    @Override
    protected void configureWindow(Window window) {
        // The window's existing attributes are edited and then written back with setAttributes.
        // Only that call applies the full width, wrapped height and centered gravity.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public boolean isShow(){
        return shown;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookups depend on contentView already being inflated by the parent before
        // onActivityCreated. They would throw a NullPointerException if the layout lacked tv_close
        // or tv_confirm.
        closeButton = (TextView) contentView.findViewById(R.id.tv_close);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close:
                if (deleteConvListener != null) {
                    deleteConvListener.onDel();
                }
                setShow(false);
                // dismissAllowingStateLoss does not throw when the host has already saved its
                // state, which can happen if a button is tapped while the screen is going away.
                dismissAllowingStateLoss();
                break;
            case R.id.tv_confirm:
                // The activity is started before dismissing, while getContext() still refers to
                // the host.
                Intent intent = new Intent(getContext(), EnquityCenterActivity.class);
                startActivity(intent);
                setShow(false);
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_enquity_tip;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnDeleteConv(PSimDelConvDialog.OnDeleteConv onDel) {
        this.deleteConvListener = onDel;
    }

    public void setShow(boolean isShow){
        this.shown = isShow;
    }
    @Override
    public void show(FragmentManager fm, String tag){
        // The flag is raised before the transaction, so it stays true only if super.show does not
        // throw; the catch below lowers it again.
        setShow(true);
        fragmentManager = fm;
        // Removing this instance first lets the same dialog object be shown again without an
        // "already added" failure. Any exception is printed and swallowed, and shown is reset to
        // false.
        try{
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(this).commit();
            super.show(fm, tag);
        }catch (Exception e){
            setShow(false);
            e.printStackTrace();
        }
    }

    public interface OnDeleteConv {

        void onDel();
    }
}
