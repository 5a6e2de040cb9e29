/*
 * Bottom, non-cancelable dialog that shows one login record of a group member. newInstance stores
 * a GroupMemberInfoData in the arguments as a Serializable. initViewAndData reads it back and
 * fills nine text views from the first entry of its login logs. "More" opens
 * PSimLoginRecordListActivity with the whole data object as an extra and then dismisses. The close
 * icon and the background only dismiss.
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

import java.util.ArrayList;

public class LiveRommInfoDialog extends BaseQLiveDialog {
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    @BindView(R.id.tv_login_addr)
    TextView tv_login_addr;
    @BindView(R.id.tv_login_ip)
    TextView tv_login_ip;
    @BindView(R.id.tv_login_type)
    TextView tv_login_type;
    @BindView(R.id.tv_device)
    TextView tv_device;
    @BindView(R.id.tv_login_time)
    TextView tv_login_time;
    @BindView(R.id.tv_latest_login_time)
    TextView tv_latest_login_time;
    @BindView(R.id.tv_register_time)
    TextView tv_register_time;


    /**
     * This is null when the dialog was created without arguments. Both initViewAndData and the
     * "more" button check for that case.
     */
    private GroupMemberInfoData groupMemberInfoData;

    public static LiveRommInfoDialog newInstance(GroupMemberInfoData groupMemberInfoData) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("groupMemberInfoData", groupMemberInfoData);
        LiveRommInfoDialog liveRommInfoDialog = new LiveRommInfoDialog();
        liveRommInfoDialog.setArguments(bundle);
        return liveRommInfoDialog;
    }

    @Override
    public void initViewAndData() {
        // Unlike GroupAnnounceDialog, missing arguments are tolerated here; the member data just
        // stays null.
        if (getArguments() != null) {
            groupMemberInfoData = (GroupMemberInfoData) getArguments().getSerializable("groupMemberInfoData");
        }
        setGravity(Gravity.BOTTOM);
        setCancelable(false);
        // A null or empty login list leaves all nine views with their layout text.
        if (groupMemberInfoData != null && groupMemberInfoData.getLogin_logs() != null) {
            ArrayList<GroupMemberInfoData.LoginLog> login_logs = groupMemberInfoData.getLogin_logs();
            if (login_logs != null && !login_logs.isEmpty()) {
                // Only the first log entry is displayed; the rest reach the user only through the
                // list activity opened by "more".
                GroupMemberInfoData.LoginLog loginLog = login_logs.get(0);
                // The mapping is not one-to-one by name: tv_login_addr shows the country,
                // tv_login_type the user agent, tv_login_time last_login and tv_latest_login_time
                // last_online.
                tv_product_name.setText(loginLog.getSp_source_txt());
                tv_channel.setText(loginLog.getChannel());
                tv_login_addr.setText(loginLog.getCountry());
                tv_login_ip.setText(loginLog.getIp());
                tv_login_type.setText(loginLog.getUser_agent());
                tv_device.setText(loginLog.getDevice_model());
                tv_login_time.setText(loginLog.getLast_login());
                tv_latest_login_time.setText(loginLog.getLast_online());
                tv_register_time.setText(loginLog.getRegist_time());
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_liveroom_info;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @OnClick({R.id.tv_more, R.id.v_bg, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_more:
                // With no member data, tapping "more" does nothing and the dialog stays open.
                if (groupMemberInfoData != null) {
                    // The whole GroupMemberInfoData is passed to the activity as a Serializable
                    // extra under the same key used in the arguments.
                    startActivity(new Intent(getActivity(), PSimLoginRecordListActivity.class).putExtra("groupMemberInfoData", groupMemberInfoData));
                    dismiss();
                }
                break;
            case R.id.v_bg:
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
