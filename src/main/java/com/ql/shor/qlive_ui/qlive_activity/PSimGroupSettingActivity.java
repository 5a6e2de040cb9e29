/*
 * Shows and edits the settings of one chat group, whose IM ID arrives as the "groupId" intent
 * extra. On open it reads data from the Tencent IM SDK and from the app's server through the
 * presenter. The SDK supplies the admin list, name, introduction, receive option, mute-all state
 * and pin state. The server supplies role, member list, server group ID and announcements. Both
 * sources write into the same shared fields (managers, isAdmin), so whichever answers last decides
 * what is shown. The server's chat_group_id is only known after getGroupInfo succeeds, and
 * quitting, reporting, announcements and the fans-group mute path all depend on it. Clicks then
 * pin, mute, change the receive option, quit, clear history, report or set the message rate, and
 * each success is broadcast over EventBus.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ql.lib.event.ConversationOptChangeEvent;
import com.ql.lib.event.GroupBanChangeEvent;
import com.ql.lib.event.GroupRateSetEvent;
import com.ql.lib.model.GroupAnnounce;
import com.ql.lib.model.GroupInfoData;
import com.ql.lib.utils.PQUtils;
import com.ql.shor.R;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.GroupRateSettingDialog;
import com.ql.shor.qlive_dialog.QLiveCommDialog;
import com.ql.shor.qlive_dialog.QLiveCommonDialog;
import com.ql.shor.qlive_eventbus.ConvNotifyOptEvent;
import com.ql.shor.qlive_im.QLiveImUserId;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_net.APIService;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.GroupManagerAdapter;
import com.ql.shor.qlive_util.CommonUtils;
import com.ql.shor.qlive_util.MatchUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.tencent.imsdk.group.GroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, so the server results come back through getGroupInfo,
 * getAnnouncements, updateGroupMemberRole and updateMessageFreqLimit, plus onQLiveErrorCathed on
 * failure.
 */
public class PSimGroupSettingActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View, View.OnClickListener {
    @BindView(R.id.tv_group_desc)
    TextView tv_group_desc;
    @BindView(R.id.rv_manager)
    RecyclerView rv_manager;
    @BindView(R.id.switch_opt)
    Switch switch_opt;
    @BindView(R.id.switch_top_opt)
    Switch switch_top_opt;
    @BindView(R.id.switch_ban_opt)
    Switch switch_ban_opt;
    @BindView(R.id.rl_top_opt)
    View rl_top_opt;
    @BindView(R.id.rl_ban_opt)
    View rl_ban_opt;
    @BindView(R.id.rl_kickout)
    View rl_kickout;
    @BindView(R.id.rl_invite)
    View rl_invite;
    @BindView(R.id.tv_manager_count)
    TextView tv_manager_count;
    GroupManagerAdapter managerAdapter;
    /**
     * IM group ID; the SDK conversation ID is always built from it as "group_" + groupId.
     */
    private String groupId;
    /**
     * Server group data; stays null until getGroupInfo succeeds, so until then the description row
     * does nothing.
     */
    GroupInfoData groupInfo;
    /**
     * Shared by the IM member callback and getGroupInfo; each clears and refills it before
     * resubmitting it to the adapter.
     */
    List managers = new ArrayList();
    /**
     * Gates the mute and rate actions. The IM callback can only set it true, while getGroupInfo
     * first overwrites it from the server role and may then set it true again.
     */
    boolean isAdmin = false;
    /**
     * Server-side group ID; null until getGroupInfo stores it, so quitting or reporting before
     * then sends null.
     */
    private String chat_group_id;
    /**
     * True when groupId contains the fans-group prefix. Such groups skip the IM admin query and
     * mute through the server first.
     */
    private boolean isAnchorFansGroup;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.tv_group_annou)
    TextView tv_group_annou;
    @BindView(R.id.tv_group_name)
    TextView tv_group_name;
    @BindView(R.id.rl_rate_set)
    View rl_rate_set;

    @Override
    protected void initViews() {
        // The presenter must be attached here, before the getGroupInfo request at the end of this
        // method.
        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        // Needed so that GroupRateSetEvent from the rate dialog reaches onGroupRateSetEvent.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        // Requires extras on the intent; with none, getString is called on null and throws.
        groupId = extras.getString("groupId");
        if (!TextUtils.isEmpty(groupId)) {
            // Any occurrence of the prefix counts, not just a leading one; an empty or missing ID
            // leaves the flag false.
            isAnchorFansGroup = groupId.contains(QLiveImUserId.CHATGROUP_ANCHORFANS_PREFIX);
        }
        setBaseTitle("群组信息");
        List<String> objects = new ArrayList<>();
        // getGroupsInfo takes a list, so the single ID is wrapped; its first result is the only
        // one read.
        objects.add(groupId);

        managerAdapter = new GroupManagerAdapter();
        // Starts with the empty list so the row renders before either loader fills it.
        managerAdapter.submitList(managers);
        rv_manager.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rv_manager.setAdapter(managerAdapter);

        if (!isAnchorFansGroup) {
            // filter 2: admins and owner only
            V2TIMManager.getGroupManager().getGroupMemberList(groupId, 2, 0, new V2TIMValueCallback<V2TIMGroupMemberInfoResult>() {
                @Override
                public void onSuccess(V2TIMGroupMemberInfoResult infoResult) {
                    // A null or empty result changes nothing, so managers, isAdmin and row
                    // visibility keep their earlier values.
                    if (infoResult != null && infoResult.getMemberInfoList() != null && !infoResult.getMemberInfoList().isEmpty()) {
                        managers.clear();
                        for (V2TIMGroupMemberFullInfo data : infoResult.getMemberInfoList()) {
                            // Each admin or owner is copied into the server's member model so the
                            // adapter shows both sources the same way.
                            if (data != null && (data.getRole() == GroupMemberInfo.MEMBER_ROLE_ADMINISTRATOR || data.getRole() == GroupMemberInfo.MEMBER_ROLE_OWNER)) {
                                GroupInfoData.GroupMemberInfo info = new GroupInfoData.GroupMemberInfo();
                                info.setName(data.getNickName());
                                info.setUser_id(data.getUserID());
                                info.setAvatar(data.getFaceUrl());
                                managers.add(info);
                                // A match with the logged-in user marks them an admin. This path
                                // never sets the flag back to false.
                                if (TextUtils.equals(data.getUserID(), MyUserInstance.getInstance().getUserinfo().getId())) {
                                    isAdmin = true;
                                }
                            }
                        }
                        if (!isAnchorFansGroup) {
                            rl_ban_opt.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                            rl_rate_set.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                        }


                        managerAdapter.submitList(managers);
                        // With two admins and one owner the label reads "共3人>".
                        tv_manager_count.setText(String.format("共%s人>", managers.size()));

                    }
                }

                @Override
                public void onError(int code, String desc) {
                    // Only these three SDK codes delete the local conversation. Any other error is
                    // ignored and the rows keep their defaults.
                    if (code == 10010 || code == 10015 || code == 10007) {
                        V2TIMManager.getConversationManager().deleteConversation("group_" + groupId, null);
                    }
                }
            });
        }


        // Runs for every group type. Its name and description can later be replaced by the server
        // values in getGroupInfo.
        V2TIMManager.getGroupManager().getGroupsInfo(objects, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> group) {
                if (group != null && !group.isEmpty()) {
                    V2TIMGroupInfoResult data = group.get(0);
                    if (data.getGroupInfo() != null) {
                        V2TIMGroupInfo groupInfo = data.getGroupInfo();

                        tv_group_name.setText(groupInfo.getGroupName());
                        tv_group_desc.setText(groupInfo.getIntroduction());

                        // A checked switch means messages are not received, matching the 2/0
                        // mapping used on click.
                        switch_opt.setChecked(groupInfo.getRecvOpt() == GroupMemberInfo.MESSAGE_RECEIVE_OPTION_NOT_RECEIVE);

                        // setChecked from code does not fire the click listener, so loading the
                        // state does not call muteAll.
                        switch_ban_opt.setChecked(groupInfo.isAllMuted());
                        GroupBanChangeEvent groupBanChangeEvent = new GroupBanChangeEvent();
                        groupBanChangeEvent.setBan(groupInfo.isAllMuted());
                        // Tells other subscribers the current mute-all state as soon as it is
                        // known.
                        EventBus.getDefault().post(groupBanChangeEvent);
                    }
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (code == 10010 || code == 10015 || code == 10007) {
                    V2TIMManager.getConversationManager().deleteConversation("group_" + groupId, null);
                }
            }
        });

        V2TIMManager.getConversationManager().getConversation("group_" + groupId, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation v2TIMConversation) {
                if (v2TIMConversation != null) {
                    // Reflects the SDK pin flag. An error leaves the switch at its layout default.
                    switch_top_opt.setChecked(v2TIMConversation.isPinned());
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
        // Asks for the server data with the "Admin" argument; the reply arrives in getGroupInfo
        // and then triggers the announcement request.
        mQLitePresenter.getGroupInfo(groupId, "Admin");
    }


    /**
     * Each listed view routes here. A Switch toggles itself before its click listener runs, so
     * isChecked() already holds the new state.
     */
    @OnClick({R.id.rl_group_annou, R.id.tv_manager_count, R.id.switch_top_opt, R.id.tv_exit, R.id.switch_ban_opt, R.id.switch_opt, R.id.rl_group_desc, R.id.rl_invite, R.id.rl_kickout, R.id.rl_clear_chat_record, R.id.rl_report, R.id.rl_rate_set})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_group_annou:
                startActivity(new Intent(this, PSimGroupAnnoucListActivity.class).putExtra("groupId", groupId).putExtra("isAdmin", isAdmin));
                break;
            case R.id.tv_manager_count:
                startActivity(new Intent(this, PSimManagerUserListActivity.class).putExtra("groupId", groupId));
                break;
            case R.id.switch_top_opt:
                // Pins when the switch is now on and unpins when it is off; success refreshes
                // conversation lists through ConversationOptChangeEvent.
                V2TIMManager.getConversationManager().pinConversation("group_" + groupId, switch_top_opt.isChecked(), new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtils.showT("设置成功");
                        EventBus.getDefault().post(new ConversationOptChangeEvent());
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtils.showT("设置失败" + code + desc);
                    }
                });
                break;
            case R.id.tv_exit:
                // Quits only after confirmation, and the dialog cannot be dismissed by tapping
                // outside it.
                new QLiveCommonDialog.Builder().setTitle("提醒")
                        .setMessage("确定要退出群组吗？")
                        .setCancelBtn("取消", view1 -> {

                        })
                        .setConfirmBtn("确定", view1 -> {
                            V2TIMManager.getInstance().quitGroup(groupId, new V2TIMCallback() {
                                @Override
                                public void onSuccess() {
                                    ToastUtils.showT("退群成功");
                                    // After the SDK quit succeeds, the local conversation is
                                    // removed, lists are refreshed and the server is told using
                                    // chat_group_id.
                                    V2TIMManager.getConversationManager().deleteConversation("group_" + groupId, null);
                                    EventBus.getDefault().post(new ConversationOptChangeEvent());
                                    mQLitePresenter.quitGroup(MyUserInstance.getInstance().getUserinfo().getId(), chat_group_id);
                                }

                                @Override
                                public void onError(int code, String desc) {
                                    ToastUtils.showT("退群失败 " + code + desc);
                                }
                            });
                        }).setCancelAble(false)
                        .build()
                        .show(getSupportFragmentManager());
                break;
            case R.id.switch_ban_opt:
                // Non-admins get no action, though the switch has already toggled visually.
                if (!isAdmin) return;
                if (isAnchorFansGroup) {
                    // Fans groups update the role on the server first. muteAll runs only when
                    // updateGroupMemberRole reports success.
                    mQLitePresenter.updateGroupMemberRole(chat_group_id);
                    return;
                }
                muteAll();

                break;
            case R.id.switch_opt:
                // 2: do not receive, 0: receive
                V2TIMManager.getMessageManager().setGroupReceiveMessageOpt(groupId, switch_opt.isChecked() ? 2 : 0, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        ToastUtil.toastShortMessage("设置成功");
                        EventBus.getDefault().post(new ConversationOptChangeEvent());
                        // Only fans groups get the extra event. Its notify flag is the inverse of
                        // the switch, so a checked switch gives notify=false.
                        if (isAnchorFansGroup) {
                            ConvNotifyOptEvent event = new ConvNotifyOptEvent();
                            event.setGroupId(groupId);
                            event.setNotify(!switch_opt.isChecked());
                            EventBus.getDefault().post(event);

                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastShortMessage("设置失败" + desc + "(" + code + ")");
                    }
                });
                break;
            case R.id.rl_group_desc:
                // Opens the introduction screen only when the server data has loaded and has a
                // non-empty introduction.
                if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getIntroduction())) {
                    startActivity(new Intent(this, GroupIntroducActivity.class).putExtra("groupInfoData", groupInfo).putExtra("isAdmin", isAdmin));
                }
                break;
            case R.id.rl_invite:
                break;
            case R.id.rl_kickout:
                break;
            case R.id.rl_clear_chat_record:
                QLiveCommDialog.Builder builder = new QLiveCommDialog.Builder(this);
                builder.setTitle("您确定要清空聊天记录？");
                builder.setOnFinishListener(new QLiveCommDialog.OnFinishListener() {
                    @Override
                    public void onFinish() {
                        // Clears this group's history only after the dialog's finish callback.
                        V2TIMManager.getMessageManager().clearGroupHistoryMessage(groupId, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                ToastUtil.toastShortMessage("清除成功");
                            }

                            @Override
                            public void onError(int code, String s) {
                                ToastUtil.toastShortMessage("清除失败" + s + "(" + code + ")");
                            }
                        });
                    }
                });
                builder.create().show();
                break;
            case R.id.rl_report:
                // Builds the report page URL from the server group ID, then appends query
                // parameters with "&".
                String url = APIService.Report + "/" + chat_group_id;
                // system_ver is "HarmonyOs_" plus its version on HarmonyOS, otherwise the Android
                // SDK level such as 30.
                if (PQUtils.isHarmonyOs()) {
                    url = MatchUtils.getSkinH5Url(url) + "&system_ver=" + "HarmonyOs_" + PQUtils.getHarmonyVersion();
                } else {
                    url = MatchUtils.getSkinH5Url(url) + "&system_ver=" + Build.VERSION.SDK_INT;
                }
                // uid and token are added only when the user counts as logged in.
                if (MyUserInstance.getInstance().visitorIsLogin2()) {
                    url += "&uid=" + MyUserInstance.getInstance().getUserinfo().getId() + "&token=" + MyUserInstance.getInstance().getUserinfo().getToken();
                }
                // mobile_model is brand and model joined with no separator.
                url += "&app_ver=" + CommonUtils.getVersion(this) + "&mobile_model=" + Build.BRAND + Build.MODEL;
                if (groupId != null) {
                    url += "&reporter_id=" + groupId;
                    url += "&group_id=" + chat_group_id;
                }
                Intent intent = new Intent(this, QLiveWebShopActivity.class);
                intent.putExtra("jump_url", url);
                intent.putExtra("title", "投诉举报");
                startActivity(intent);
                break;
            case R.id.rl_rate_set:
                if (!isAdmin) return;
                // The chosen limit comes back through GroupRateSetEvent, not from a return value.
                new GroupRateSettingDialog().show(getSupportFragmentManager());
                break;
        }
    }

    /**
     * Applies mute-all according to the switch state when the call is made. It is reached directly
     * for IM groups and after the server role update for fans groups.
     */
    private void muteAll() {
        V2TIMManager.getGroupManager().muteAllGroupMembers(groupId, switch_ban_opt.isChecked(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (switch_ban_opt.isChecked()) {
                    ToastUtils.showT("该群已设置成禁言状态");
                } else {
                    ToastUtils.showT("该群已取消禁言状态");
                }
                GroupBanChangeEvent groupBanChangeEvent = new GroupBanChangeEvent();
                // Broadcasts the new mute state and also asks conversation lists to refresh.
                groupBanChangeEvent.setBan(switch_ban_opt.isChecked());
                EventBus.getDefault().post(groupBanChangeEvent);
                EventBus.getDefault().post(new ConversationOptChangeEvent());
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtils.showT("设置失败" + code + desc);
            }
        });
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        // Any presenter failure only hides the loading indicator; the views keep their current
        // state.
        dismissQLiveLoading();
    }

    @Override
    public void getGroupInfo(QLiveBaseResponse<GroupInfoData> o) {
        if (o != null && o.isSuccess() && o.getData() != null) {
            GroupInfoData data = o.getData();
            groupInfo = data;
            // Only the exact strings "Admin" and "Owner" count as admin, and this overwrites any
            // earlier true from the IM callback.
            isAdmin = "Admin".equals(data.getCurrent_member_role())
                    || "Owner".equals(data.getCurrent_member_role());
            // In fans groups the mute and rate rows follow isAdmin while kick-out and pin stay
            // hidden. In other groups the pin row is always shown.
            if (isAnchorFansGroup) {
                rl_ban_opt.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                rl_rate_set.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                rl_kickout.setVisibility(isAdmin ? View.GONE : View.GONE);
                rl_top_opt.setVisibility(isAdmin ? View.GONE : View.GONE);
            } else {
                rl_ban_opt.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                rl_rate_set.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                rl_top_opt.setVisibility(isAdmin ? View.VISIBLE : View.VISIBLE);
            }
            tv_group_desc.setText(data.getIntroduction());
            tv_group_name.setText(data.getName());
            ArrayList<GroupInfoData.GroupMemberInfo> memberInfos = data.getMember_list();
            // A non-empty server list replaces the IM admin list. A member matching the current
            // user sets isAdmin true, so the row visibility is recomputed after the loop.
            if (memberInfos != null && !memberInfos.isEmpty()) {
                managers.clear();
                for (GroupInfoData.GroupMemberInfo memberInfo : memberInfos) {
                    if (memberInfo == null) {
                        continue;
                    }
                    managers.add(memberInfo);
                    if (TextUtils.equals(memberInfo.getUser_id(), MyUserInstance.getInstance().getUserinfo().getId())) {
                        isAdmin = true;
                    }
                }
                rl_ban_opt.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
                rl_rate_set.setVisibility(isAdmin ? View.VISIBLE : View.GONE);

                managerAdapter.submitList(managers);
                tv_manager_count.setText(String.format("共%s人>", managers.size()));

            }
            // Stored before the announcement request, which uses the same ID.
            chat_group_id = data.getChat_group_id();
            mQLitePresenter.getAnnouncements(data.getChat_group_id());
        }
    }

    @Override
    public void getAnnouncements(QLiveBaseResponse<ArrayList<GroupAnnounce>> o) {
        // Pinned entries ("1") are kept. For [a:0, b:1, c:1] b is shown; with none pinned, as in
        // [a:0, b:0], the first entry a is used.
        if (o != null && o.getData() != null && !o.getData().isEmpty() && o.isSuccess()) {
            ArrayList<GroupAnnounce> announces = o.getData();
            ArrayList<GroupAnnounce> real = new ArrayList<>();
            for (GroupAnnounce announce : announces) {
                if (announce == null) continue;
                if ("1".equals(announce.getIs_pinned())) {
                    real.add(announce);
                }
            }
            if (real.isEmpty()) {
                real.add(announces.get(0));
            }
            tv_group_annou.setText(real.get(0).getContent());
        }
    }

    @Override
    public void updateGroupMemberRole(QLiveBaseResponse o) {
        // Null or failed responses end silently. On success the mute switch's current state is
        // applied through muteAll.
        if (o == null || !o.isSuccess()) return;
        muteAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGroupRateSetEvent(GroupRateSetEvent event) {
        // Runs on the main thread and sends the limit keyed by the IM groupId, not chat_group_id.
        mQLitePresenter.updateMessageFreqLimit(groupId, event.getLimit());
    }

    @Override
    public void updateMessageFreqLimit(QLiveBaseResponse o) {
        // A null response shows nothing; a failure shows the server's own message.
        if (o == null) return;
        if (!o.isSuccess()) {
            ToastUtils.showT(o.getMsg());
            return;
        }
        ToastUtils.showT("设置发言频率成功");
    }
}
