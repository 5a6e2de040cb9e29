/*
 * Shows a bottom dialog listing one selected channel account's details: agent, account, login and
 * bet times, and deposit figures. newInstance stores the group member data, when present, and the
 * selected ThirdInfo as Serializable arguments. initViewAndData reads them back and copies the
 * ThirdInfo values into the bound text views. The dialog is not cancelable, so it closes only
 * through the background or close views, or after tv_more opens the login record screen with the
 * whole group member data. With no member data, tv_more does nothing.
 */
package com.ql.shor.qlive_dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.qlive_model.qlive_entity.GroupMemberInfoData;
import com.ql.shor.qlive_ui.qlive_activity.PSimLoginRecordListActivity;

public class UserPanInfoDialog extends BaseQLiveDialog {
    @BindView(R.id.tv_leader_name)
    TextView tv_leader_name;
    @BindView(R.id.tv_channel_title)
    TextView tv_channel_title;
    @BindView(R.id.tv_channel_account)
    TextView tv_channel_account;
    @BindView(R.id.tv_offset_amount)
    TextView tv_offset_amount;
    @BindView(R.id.tv_latest_login_time)
    TextView tv_latest_login_time;
    @BindView(R.id.tv_be_time)
    TextView tv_be_time;
    @BindView(R.id.tv_login_pan)
    TextView tv_login_pan;
    @BindView(R.id.tv_recharge_today)
    TextView tv_recharge_today;

    @BindView(R.id.tv_recharge_week)
    TextView tv_recharge_week;
    @BindView(R.id.tv_recharge_month)
    TextView tv_recharge_month;
    @BindView(R.id.tv_recharge_total)
    TextView tv_recharge_total;
    @BindView(R.id.tv_register_time)
    TextView tv_register_time;
    /**
     * 选中的渠道信息
     */
    GroupMemberInfoData.ThirdInfo thirdInfo;

    private GroupMemberInfoData groupMemberInfoData;

    public static UserPanInfoDialog newInstance(GroupMemberInfoData groupMemberInfoData, GroupMemberInfoData.ThirdInfo thirdInfo) {
        Bundle args = new Bundle();
        // Group member data is optional; without it the key is absent and tv_more clicks are
        // ignored.
        if (groupMemberInfoData!=null) {
            args.putSerializable("groupMemberInfoData", groupMemberInfoData);
        }
        // Stored even when null, in which case the text views keep their layout values.
        args.putSerializable("selectThirdInfo", thirdInfo);
        UserPanInfoDialog dialogUser = new UserPanInfoDialog();
        dialogUser.setArguments(args);
        return dialogUser;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_userpan_info;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        if (getArguments()!= null){
            // The key check leaves groupMemberInfoData null when no entry was stored.
            if (getArguments().containsKey("groupMemberInfoData")) {
                groupMemberInfoData = (GroupMemberInfoData) getArguments().getSerializable("groupMemberInfoData");
            }
            thirdInfo = (GroupMemberInfoData.ThirdInfo) getArguments().getSerializable("selectThirdInfo");
        }
        setGravity(Gravity.BOTTOM);
        // Back presses and outside touches do not close it; onViewClicked handles the ways out.
        setCancelable(false);
        if (thirdInfo !=null){
            tv_leader_name.setText(thirdInfo.getAgent());
            tv_channel_title.setText(thirdInfo.getThirdNameCn()+"账号");
            tv_channel_account.setText(thirdInfo.getAccount());
            tv_latest_login_time.setText(thirdInfo.getLastLoginTime());
            tv_register_time.setText(thirdInfo.getRegistTime());
            // Both tv_latest_login_time and tv_login_pan show the last login time.
            tv_login_pan.setText(thirdInfo.getLastLoginTime());
            tv_be_time.setText(thirdInfo.getLastBetTime());
            // The net deposit is prefixed with the yuan sign by string concatenation.
            tv_offset_amount.setText("￥" +thirdInfo.getNetDeposit());
            tv_recharge_today.setText(thirdInfo.getTodayDeposit());
            tv_recharge_week.setText(thirdInfo.getThisWeekDeposit());
            tv_recharge_month.setText(thirdInfo.getThisMonthDeposit());
            tv_recharge_total.setText(thirdInfo.getDepost());
        }
    }

    @OnClick({R.id.v_bg,R.id.iv_close, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_bg:
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_more: //登录记录
                // Without member data the click neither opens the screen nor dismisses.
                if (groupMemberInfoData!=null){
                    startActivity(new Intent(getActivity(), PSimLoginRecordListActivity.class).putExtra("groupMemberInfoData", groupMemberInfoData));
                    dismiss();
                }
                break;
        }
    }

}
