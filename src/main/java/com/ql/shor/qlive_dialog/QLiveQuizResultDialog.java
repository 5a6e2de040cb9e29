/*
 * Quiz result dialog. The caller sets the coin amount and the team text with setWin_money and
 * setWin_title, then calls show, and onActivityCreated writes both values into the layout.
 * tv_close resets the shown flag and dismisses. tv_finish opens QLiveAccountBillsActivity and
 * dismisses. isShow reports that flag to callers.
 */
package com.ql.shor.qlive_dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ql.shor.R;
import com.ql.shor.qlive_ui.qlive_activity.QLiveAccountBillsActivity;

public class QLiveQuizResultDialog extends QLiveAbsDialogFragment implements View.OnClickListener {
    /**
     * 获得金币数量
     */
    String winMoney;
    /**
     * 获得金币的队伍
     */
    String winTitle;
    TextView winTitleView;
    TextView winMoneyView;
    TextView closeView;
    TextView finishView;

    String tag = getClass().getSimpleName();
    /**
     * True from show() until the close button or a failed show. Dismissing through tv_finish
     * leaves it true.
     */
    boolean shown = false;
    FragmentManager fragmentManager;

    /**
     * Read in onActivityCreated, so the setters have to run before the view is built.
     */
    public String getWin_money() {
        return winMoney;
    }

    public String getWin_title() {
        return winTitle;
    }

    public boolean isShow() {
        return shown;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        winTitleView = contentView.findViewById(R.id.tv_win_title);
        closeView = contentView.findViewById(R.id.tv_close);
        finishView = contentView.findViewById(R.id.tv_finish);
        winMoneyView = contentView.findViewById(R.id.tv_win_money);

        closeView.setOnClickListener(this);
        finishView.setOnClickListener(this);

        // String concatenation turns a missing value into text: winMoney "50" shows "+50", while
        // null shows "+null".
        winMoneyView.setText("+" + getWin_money());
        winTitleView.setText("您在本场比赛中选择" + getWin_title() + ",奖励已发放到您的账户");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                setShow(false);
                dismissAllowingStateLoss();
                break;
            case R.id.tv_finish:
                // The activity is started from this fragment's context before the dialog is
                // dismissed.
                startActivity(new Intent(getContext(), QLiveAccountBillsActivity.class));
                dismissAllowingStateLoss();
                break;
        }
    }

    public void setShow(boolean shown) {
        this.shown = shown;
    }

    public void setWin_money(String winMoney) {
        this.winMoney = winMoney;
    }

    public void setWin_title(String winTitle) {
        this.winTitle = winTitle;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Set before the transactions, so isShow already reads true while they run.
        setShow(true);
        fragmentManager = manager;

        try {
            // Removes any earlier add of this same instance first, so showing it again does not
            // hit an already-added state. Errors are printed and shown is reset to false.
            manager.beginTransaction().remove(this).commit();
            // If this throws, the remove committed above has already been queued.
            super.show(manager, tag);
        } catch (Exception e) {
            setShow(false);
            e.printStackTrace();
        }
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
        // Spans the full width, sizes the height to the content and centres the window, the same
        // settings the other quiz dialogs use.
        WindowManager.LayoutParams lps = window.getAttributes();
        lps.width = WindowManager.LayoutParams.MATCH_PARENT;
        lps.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lps.gravity = Gravity.CENTER;
        window.setAttributes(lps);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_result_quiz;
    }

}
