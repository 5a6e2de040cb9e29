/*
 * Asks the user to confirm deleting a conversation in a non-cancelable, centered dialog. The
 * delete button calls the OnDeleteConv listener, if setOnDeleteConv registered one, and then
 * dismisses; cancel only dismisses. Unlike the two AI order dialogs it keeps no shown flag. show()
 * removes the fragment before showing it and prints and swallows any exception.
 */
package com.ql.shor.qlive_dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ql.shor.R;

public class PSimDelConvDialog extends QLiveAbsDialogFragment implements View.OnClickListener {


    TextView confirmView,cancelView;
    FragmentManager fragmentManager;
    /**
     * Set only through setOnDeleteConv and may be null, in which case delete just closes the
     * dialog.
     */
    OnDeleteConv deleteListener;
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_del_conv_tip_psim;
    }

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
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cancelView = contentView.findViewById(R.id.btv_cancel);
        confirmView = contentView.findViewById(R.id.btv_delete);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btv_delete:{
               if(deleteListener!=null){
                   // The listener runs before dismissAllowingStateLoss(), while the dialog is
                   // still attached.
                   deleteListener.onDel();
               }
                dismissAllowingStateLoss();
                break;
            }
            case R.id.btv_cancel:{
                dismissAllowingStateLoss();
                break;
            }
            default:
                break;
        }



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setOnDeleteConv(OnDeleteConv deleteConv) {
        deleteListener = deleteConv;
    }

    /**
     * onDel takes no arguments, so the caller must already know which conversation to remove.
     */
    public interface OnDeleteConv{
        void onDel();
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        this.fragmentManager = fragmentManager;
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
}
