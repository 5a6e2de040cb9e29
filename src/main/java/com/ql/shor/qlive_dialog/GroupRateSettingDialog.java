/*
 * Bottom dialog for picking how often group members may send messages. Each choice posts a
 * GroupRateSetEvent holding only the interval in seconds, then closes. Cancel and the background
 * view only dismiss. It uses the same view ids as BanTimeSelectDialog but a different layout and a
 * different event type.
 */
package com.ql.shor.qlive_dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.ql.lib.event.GroupRateSetEvent;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;

import org.greenrobot.eventbus.EventBus;

public class GroupRateSettingDialog extends BaseQLiveDialog {


    @Override
    public void initViewAndData() {
        setGravity(Gravity.BOTTOM);
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_goup_msg_rate;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    /**
     * Here the ids match their values: tv_one_minute sends 60, tv_five_second 5, tv_ten_second 10
     * and tv_thirty_second 30. tv_limitless sends 0, which the inline comment marks as unlimited.
     */
    @OnClick({R.id.tv_cancel, R.id.v_bg, R.id.tv_one_minute, R.id.tv_limitless, R.id.tv_five_second, R.id.tv_ten_second, R.id.tv_thirty_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
            case R.id.v_bg:
                dismiss();
                break;
            case R.id.tv_one_minute://1分钟
                setGroupMsgRate(60);
                break;
            case R.id.tv_limitless://不限制
                setGroupMsgRate(0);
                break;
            case R.id.tv_five_second://5秒
                setGroupMsgRate(5);
                break;
            case R.id.tv_ten_second://10秒
                setGroupMsgRate(10);
                break;
            case R.id.tv_thirty_second://30秒
                setGroupMsgRate(30);
                break;
        }
    }
    /**
     * Unlike the ban dialog, no label is attached; subscribers get only the number. Posting comes
     * before dismiss(), so the event is sent even as the dialog closes.
     */
    private void setGroupMsgRate(int limit) {
        GroupRateSetEvent groupRateSetEvent=new GroupRateSetEvent();
        groupRateSetEvent.setLimit(limit);
        EventBus.getDefault().post(groupRateSetEvent);
        dismiss();
    }
}
