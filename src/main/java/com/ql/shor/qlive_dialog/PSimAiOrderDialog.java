/*
 * Shows a non-cancelable, centered dialog whose confirm button opens PSimAiOrderCenterActivity
 * with the "aiType" argument and whose close button only dismisses. It inflates the same layout as
 * PSimAiOrderAmountDialog but leaves the texts as the layout defines them. A shown flag is set by
 * show() and cleared by either button or by a failed show, and isShow() reports that flag.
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

import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.PSimAiOrderCenterActivity;

public class PSimAiOrderDialog extends QLiveAbsDialogFragment implements View.OnClickListener {

    TextView confirmView,closeView;
    FragmentManager fragmentManager;

    boolean shown = false;
    private String aiType;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_ai_order_tip_psim;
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


    public boolean isShow() {

        return shown;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments aiType stays null, and the activity then receives a null "aiType"
        // extra.
        if(getArguments()!=null){
            aiType = getArguments().getString("aiType");
        }
        closeView = contentView.findViewById(R.id.tv_close);
        confirmView = contentView.findViewById(R.id.tv_confirm);

        closeView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:{
                // The aiType read in onActivityCreated is passed on unchanged.
                Intent intent = new Intent(getContext(), PSimAiOrderCenterActivity.class);
                intent.putExtra("aiType",aiType);
                startActivity(intent);
                setShow(false);
                dismissAllowingStateLoss();
                break;
            }
            case R.id.tv_close:{
                setShow(false);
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

    public void setShow(boolean isShow) {
        shown = isShow;
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // shown is set before the transactions and cleared again if show() throws and the
        // exception is swallowed below.
        setShow(true);
        this.fragmentManager = fragmentManager;
        // The remove is committed in its own transaction before DialogFragment.show() adds this
        // fragment under tag in a second one.
        try {
            //在每个add事务前增加一个remove事务，防止连续的add
            fragmentManager.beginTransaction().remove(this).commit();
            super.show(fragmentManager, tag);
        } catch (Exception e) {
           setShow(false);
           e.printStackTrace();
        }
    }
}
