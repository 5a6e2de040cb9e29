/*
 * Bottom dialog for picking a ban duration, with no state of its own. Each duration choice builds
 * a GroupBanSetEvent holding the length in seconds and a display label. It posts the event on the
 * default EventBus and then closes. Cancel and the background view only dismiss. Whatever
 * subscribes to GroupBanSetEvent receives the choice, so the dialog never returns a value to its
 * caller.
 */
package com.ql.shor.qlive_dialog;

import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.ql.lib.event.GroupBanSetEvent;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;

import org.greenrobot.eventbus.EventBus;

public class BanTimeSelectDialog extends BaseQLiveDialog {


    @Override
    public void initViewAndData() {
        setGravity(Gravity.BOTTOM);
        setCancelable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_ban_time;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    /**
     * The ids do not follow the durations their names suggest; go by the values sent.
     * tv_one_minute sends 600 (10 × 60), tv_ten_second sends 86400, tv_five_second sends 259200 (3
     * × 86400) and tv_thirty_second sends 3600. tv_limitless sends 0, which is paired with the "no
     * ban" label.
     */
    @OnClick({R.id.tv_cancel, R.id.v_bg, R.id.tv_one_minute, R.id.tv_limitless, R.id.tv_five_second, R.id.tv_ten_second, R.id.tv_thirty_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel://取消
            case R.id.v_bg:
                dismiss();
                break;
            case R.id.tv_one_minute://禁言10分钟
                setGroupMsgRate(600, "禁言10分钟");
                break;
            case R.id.tv_limitless://不禁言
                setGroupMsgRate(0, "不禁言");
                break;
            case R.id.tv_five_second://禁言3天
                setGroupMsgRate(259200, "禁言3天");
                break;
            case R.id.tv_ten_second://禁言1天
                setGroupMsgRate(86400, "禁言1天");
                break;
            case R.id.tv_thirty_second://禁言1小时
                setGroupMsgRate(3600, "禁言1小时");
                break;
        }
    }

    /**
     * limit is the ban length in seconds and limitstr is the human-readable label carried along
     * for display. The event is posted before dismiss(), so the choice still goes out even though
     * the dialog closes right after.
     */
    private void setGroupMsgRate(int limit, String limitstr) {
        GroupBanSetEvent groupRateSetEvent=new GroupBanSetEvent();
        groupRateSetEvent.setLimit(limit);
        groupRateSetEvent.setLimitStr(limitstr);
        EventBus.getDefault().post(groupRateSetEvent);
        dismiss();
    }
}
