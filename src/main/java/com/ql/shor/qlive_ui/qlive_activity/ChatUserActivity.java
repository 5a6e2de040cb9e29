/*
 * Shows the profile of one chat partner, covering both one-to-one chats and group members, and
 * hands off to chat, remark, kick, block and mute actions. initViews reads the ChatInfo and
 * optional UserRegist, groupId and fromChat extras, then lays out the views for a group or a
 * one-to-one chat. It also subscribes to the shared MyApp status and friend lists. initData then
 * fetches basic info, privileges and member data through HttpUtils and the presenter; the
 * presenter's callbacks (getGroupInfo, getMemberInfo, getVipAdminInfo, getUserPrivileges,
 * deleteGroupMember) fill the shared fields and views. EventBus events for remark changes and ban
 * changes update the remark in place or repeat the member-info requests.
 */
package com.ql.shor.qlive_ui.qlive_activity;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.ql.lib.event.ImRemarkSuccessEvent;
import com.ql.lib.event.UserBanChangeEvent;
import com.ql.lib.model.GroupInfoData;
import com.ql.lib.model.QLiveUserRegist;
import com.ql.shor.R;
import com.ql.shor.common.BaseQLiveDialog;
import com.ql.shor.common.MyApp;
import com.ql.shor.common.QLiveMvpActivity;
import com.ql.shor.qlive_contract.QLiveHomeContract;
import com.ql.shor.qlive_dialog.LiveRommInfoDialog;
import com.ql.shor.qlive_dialog.QLiveCommDialog;
import com.ql.shor.qlive_dialog.RemarkDialog;
import com.ql.shor.qlive_dialog.UserPanInfoDialog;
import com.ql.shor.qlive_model.qlive_entity.Enquity;
import com.ql.shor.qlive_model.qlive_entity.GroupMemberInfoData;
import com.ql.shor.qlive_model.qlive_entity.QLiveBaseResponse;
import com.ql.shor.qlive_presenter.QLiveHomePresenter;
import com.ql.shor.qlive_ui.qlive_adapter.UserAgentAdapter;
import com.ql.shor.qlive_ui.qlive_adapter.UserEnquityAdapter;
import com.ql.shor.qlive_util.HttpUtils;
import com.ql.shor.qlive_util.ImUtils;
import com.ql.shor.qlive_util.MyUserInstance;
import com.ql.shor.qlive_util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatUserActivity extends QLiveMvpActivity<QLiveHomePresenter> implements QLiveHomeContract.View {

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.iv_online)
    ImageView iv_online;

    @BindView(R.id.v_enter_info)
    View v_enter_info;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.v_enter_time)
    View v_enter_time;
    @BindView(R.id.tv_enter_time)
    TextView tv_enter_time;
    @BindView(R.id.v_msg_count)
    View v_msg_count;
    @BindView(R.id.tv_msg_count)
    TextView tv_msg_count;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.v_block_status)
    View v_block_status;
    @BindView(R.id.tv_block_status)
    TextView tv_block_status;
    @BindView(R.id.v_ban_status)
    View v_ban_status;
    @BindView(R.id.tv_ban_status)
    TextView tv_ban_status;
    @BindView(R.id.v_kick)
    View v_kick;
    @BindView(R.id.rv_pan)
    RecyclerView rv_pan;

    @BindView(R.id.rv_vip)
    RecyclerView rv_vip;
    @BindView(R.id.v_vip)
    View v_vip;


    /**
     * Holds the online status written by setUserStatus; the v_send branch copies its fields into
     * the ChatInfo it starts the chat with.
     */
    private ChatInfo mChatInfo;// 当前聊天的基础信息
    /**
     * Set only by getMemberInfo or getVipAdminInfo; the level dialog, the agent dialog and the
     * block and mute clicks read it and treat null as not loaded yet.
     */
    private GroupMemberInfoData groupMemberInfoData;

    /**
     * Only set when the intent carries a groupId extra; getGroupInfo requests and the block screen
     * use it.
     */
    private String groupId;
    private boolean isGroup;

    /**
     * Seeds RemarkDialog when it opens; onRemarkSuc and setRemark overwrite it.
     */
    private String remark = "";
    private RemarkDialog remarkDialog;
    /**
     * When true, the send button only finishes this screen instead of opening a new chat.
     */
    private boolean fromChat = false;
    private String chat_group_id;//获取到的chat_group_id

    private UserAgentAdapter userAgentAdapter;
    private UserEnquityAdapter userEnquityAdapter;

    private ArrayList<GroupMemberInfoData.ThirdInfo> userAgentList = new ArrayList<>();
    private ArrayList<Enquity> userEnquityList = new ArrayList<>();

    /**
     * Holds just the viewed user's id once initData runs; the same list drives the status query,
     * the kick request body and the status unsubscribe in onDestroy.
     */
    private List<String> ids = new ArrayList<>();
    /**
     * The friend entry whose user id matches mChatInfo, found by setRemark; it stays null when the
     * user is not in the friend list.
     */
    private V2TIMFriendInfo friendInfo;

    boolean showVideoVip;
    /**
     * Comes from the UserRegist extra or from the getUserBasicInfo response; its nickname has
     * first priority when starting a chat.
     */
    private QLiveUserRegist userRegist;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_chat_user;
    }

    @Override
    public void onQLiveErrorCathed(Throwable e) {
        dismissQLiveLoading();
    }

    @Override
    protected void initViews() {

        // Captured once and reused by every vip icon update, so a later change to the setting is
        // not reflected until the screen is reopened.
        showVideoVip = MyUserInstance.getInstance().isShowVideoVip();

        mQLitePresenter = new QLiveHomePresenter();
        mQLitePresenter.attachView(this);
        EventBus.getDefault().register(this);
        hideBaseTitle(true);
        showVideoVip = MyUserInstance.getInstance().isShowVideoVip();
        setBaseTitle("");
        // With no ChatInfo the method stops here, leaving adapters and observers unset.
        mChatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("UserRegist")) {
            userRegist = (QLiveUserRegist) getIntent().getSerializableExtra("UserRegist");
        }

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("groupId")) {
            groupId = getIntent().getStringExtra("groupId");
        }
        fromChat = getIntent().getBooleanExtra("fromChat", false);

        if (mChatInfo == null) {
            return;
        }

        // Any conversation type other than C2C counts as a group, which shows the kick, invite,
        // join time, message count, block and mute rows.
        isGroup = mChatInfo.getType() != V2TIMConversation.V2TIM_C2C;
        if (!isGroup) {
            v_kick.setVisibility(View.GONE);
            v_enter_info.setVisibility(View.GONE);
            v_enter_time.setVisibility(View.GONE);
            v_msg_count.setVisibility(View.GONE);
            v_block_status.setVisibility(View.GONE);
            v_ban_status.setVisibility(View.GONE);
        } else {
            v_kick.setVisibility(View.VISIBLE);
            v_enter_info.setVisibility(View.VISIBLE);
            v_enter_time.setVisibility(View.VISIBLE);
            v_msg_count.setVisibility(View.VISIBLE);
            v_block_status.setVisibility(View.VISIBLE);
            v_ban_status.setVisibility(View.VISIBLE);
        }
        if (mChatInfo != null && tv_nickname != null) {
            // The vip icon is drawn at the end of the nickname only when video vip is enabled and
            // vip_level is above 0.
            tv_nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, (showVideoVip && mChatInfo.getVip_level() > 0) ? R.mipmap.ic_vip : 0, 0);
        }
        tv_id.setText("ID:" + mChatInfo.getId());

        // The current value is applied at once, and the observer then repeats the same update on
        // each later change.
        setUserStatus(MyApp.userStatusList.getValue());
        MyApp.userStatusList.observe(this, this::setUserStatus);

        // setRemark runs before the nickname is set so that a matching friend entry, if already
        // present, fills friendInfo and its profile nickname wins over the chat name.
        setRemark(MyApp.friendsList.getValue());
        MyApp.friendsList.observe(this, list -> {
            if (mChatInfo == null) {
                return;
            }
            setRemark(list);
        });

        //当前聊天标题
        if (friendInfo != null && friendInfo.getUserProfile() != null) {
            tv_nickname.setText("昵称:" + friendInfo.getUserProfile().getNickName());
        } else {
            tv_nickname.setText("昵称:" + mChatInfo.getChatName());
        }

        rv_vip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        userEnquityAdapter = new UserEnquityAdapter();
        userEnquityAdapter.submitList(userEnquityList);
        rv_vip.setAdapter(userEnquityAdapter);


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // Together with the reversal in setUserInfo, items are aligned to the end of the row and
        // the last entry from the server appears first.
        linearLayoutManager.setStackFromEnd(true);//设置从尾部计算

        rv_pan.setLayoutManager(linearLayoutManager);
        userAgentAdapter = new UserAgentAdapter();
        userAgentAdapter.submitList(userAgentList);

        userAgentAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Guards against a click arriving after setUserInfo has shrunk or replaced the list.
            if (userAgentList == null || userAgentList.size() <= position) {
                return;
            }
            GroupMemberInfoData.ThirdInfo thirdInfo = userAgentList.get(position);
            BaseQLiveDialog dialog = UserPanInfoDialog.newInstance(groupMemberInfoData, thirdInfo);
            dialog.setFillWidth(true);
            // Showing a fragment dialog can throw when the activity state is already saved, so the
            // failure is only printed.
            try {
                dialog.show(getSupportFragmentManager());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        rv_pan.setAdapter(userAgentAdapter);

        if (null != userRegist) {
            Glide.with(this)
                    .load(userRegist.getAvatar())
                    .apply(new RequestOptions().error(R.mipmap.moren))
                    .into(iv_avatar);
        }
    }

    @Override
    protected void initData() {

        // The network fetch is skipped when the caller already supplied the user data in the
        // intent.
        if (null == userRegist) {
            //获取用户信息
            HttpUtils.getInstance().getUserBasicInfo(mChatInfo.getId(),new StringCallback(){

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (null != response && null != response.body() && response.body() instanceof String) {
                        ToastUtils.showT(response.body());
                    }
                }

                @Override
                public void onSuccess(Response<String> response) {
                    // The callback may arrive after the activity closes; loading the avatar then
                    // would target a dead activity.
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    JSONObject jsonObjecteObject = HttpUtils.getInstance().check(response);
                    if (null == jsonObjecteObject) {
                        return;
                    }
                    // A status of "0" marks success; only then is data parsed into QLiveUserRegist
                    // and the avatar replaced, with moren as the error image.
                    if ("0".equals(jsonObjecteObject.getString("status"))) {
                        JSON jsonData = jsonObjecteObject.getJSONObject("data");
                        if (null != jsonData) {
                            //赋值
                            userRegist = JSON.parseObject(jsonData.toString(), QLiveUserRegist.class);
                            if (userRegist != null) {
                                Glide.with(ChatUserActivity.this)
                                        .load(userRegist.getAvatar())
                                        .apply(new RequestOptions().error(R.mipmap.moren))
                                        .into(iv_avatar);
                            }
                        }
                    } else {
                        Logger.e("getUserBasicInfo fail  ");
                    }
                }
            });

        }

        // The activity only reads statuses through the MyApp.userStatusList observer registered in
        // initViews.
        if (mChatInfo != null) {
            ids.add(mChatInfo.getId());
            ImUtils.getUserStatus(ids);
        }

        ImUtils.getFriends();

        // Only platform super admins with is_anchor_admin "1" request the privilege list and see
        // the vip section; everyone else has it hidden.
        if ("1".equals(MyUserInstance.getInstance().getUserinfo().is_anchor_admin())) {
            //平台超管
            mQLitePresenter.getUserPrivileges(mChatInfo.getId());
            v_vip.setVisibility(View.VISIBLE);
        } else {
            v_vip.setVisibility(View.GONE);
        }

        // One-to-one chats need a single request. Groups need two chained steps: getGroupInfo
        // returns chat_group_id, and its callback then asks for member info.
        if (!isGroup) {
            mQLitePresenter.getVipAdminInfo(mChatInfo.getId());
        } else {
            //群聊先用getGroupInfo接口获取chat_group_id，再获取成员信息
            mQLitePresenter.getGroupInfo(groupId, "Admin");
        }
    }


    @OnClick({R.id.iv_back, R.id.v_kick, R.id.tv_remark, R.id.v_send, R.id.tv_level, R.id.tv_block_status, R.id.tv_ban_status, R.id.tv_vip_title})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Builds a fresh ChatInfo of type 1 rather than passing mChatInfo on. The name comes
            // from the registered nickname if it is non-empty, else the friend profile nickname,
            // else the original chat name.
            case R.id.v_send:
                if (mChatInfo == null) {
                    return;
                }

                if (fromChat) {
                    //从聊天界面跳转，点击查看返回
                    finish();
                    return;
                }

                ChatInfo chatInfo = new ChatInfo();
                //标识ID
                chatInfo.setId(mChatInfo.getId());
                if (null != userRegist && !TextUtils.isEmpty(userRegist.getNick_name())) {
                    chatInfo.setChatName(userRegist.getNick_name());
                } else if (null != friendInfo && null != friendInfo.getUserProfile()) {
                    chatInfo.setChatName(friendInfo.getUserProfile().getNickName());
                } else {
                    chatInfo.setChatName(mChatInfo.getChatName());
                }
                //vip等级
                chatInfo.setVip_level(mChatInfo.getVip_level());
                //视频vip标识
                chatInfo.setShowVideoVip(MyUserInstance.getInstance().isShowVideoVip());
                //用户等级
                chatInfo.setUser_level(mChatInfo.getUser_level());
                //conversationId
                chatInfo.setConvId(mChatInfo.getConvId());
                //置顶状态
                chatInfo.setPinTop(mChatInfo.isPinTop());
                //在线状态
                chatInfo.setUserStatus(mChatInfo.getUserStatus());
                //平台管理员
                chatInfo.setPlatFormAdmin("1".equals(MyUserInstance.getInstance().getUserinfo().is_anchor_admin()));
                chatInfo.setType(1);
                startActivity(new Intent(ChatUserActivity.this, QLiveChatActivity.class).putExtra("chatInfo", chatInfo));
                break;
            case R.id.tv_level:
                // The level dialog needs member data, so clicks before a member-info callback has
                // succeeded do nothing.
                if (null == groupMemberInfoData) {
                    return;
                }
                BaseQLiveDialog dialog = LiveRommInfoDialog.newInstance(groupMemberInfoData);
                dialog.setFillWidth(true);
                try {
                    dialog.show(getSupportFragmentManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_remark:
                // Prevents stacking a second remark dialog while one is showing.
                if (null != remarkDialog && remarkDialog.isShowing()) {
                    break;
                }
                remarkDialog = new RemarkDialog();
                remarkDialog.setRemark(remark);
                remarkDialog.setFriendInfo(friendInfo);
                remarkDialog.setFillWidth(true);
                remarkDialog.show(getSupportFragmentManager());
                break;
            case R.id.v_kick:
                if (isGroup) {
                    QLiveCommDialog.Builder builder = new QLiveCommDialog.Builder(context);
                    builder.setTitle("确定要将他踢出群吗？");
                    builder.setComfirmBtn("确定");
                    builder.setMessage("");
                    // The request body is the ids list serialised to JSON, for example ["1001"],
                    // with the id of the shown user. chat_group_id is only set once getGroupInfo
                    // has succeeded.
                    builder.setOnFinishListener(() -> mQLitePresenter.deleteGroupMember(chat_group_id, GsonUtils.toJson(ids)));
                    builder.create().show();
                }
                break;
            case R.id.tv_block_status:
                if (mChatInfo == null) {
                    return;
                }

                // The block screen opens only when the member is not already banned; chat_group_id
                // is added only when it is known.
                if (groupMemberInfoData != null && "1".equals(groupMemberInfoData.getIs_banned())) {

                } else {
                    //封禁
                    Intent intent1 = new Intent(ChatUserActivity.this, PSimBlockUserActivity.class);
                    intent1.putExtra("groupId", groupId).putExtra("banUserId", mChatInfo.getId());
                    if (!TextUtils.isEmpty(chat_group_id)) {
                        intent1.putExtra("chat_group_id", chat_group_id);
                    }
                    startActivity(intent1);
                }

                break;
            case R.id.tv_ban_status:
                if (mChatInfo == null) {
                    return;
                }
                // The mute screen opens only when the member is not already muted.
                if (groupMemberInfoData != null && "1".equals(groupMemberInfoData.getIs_muted())) {

                } else {
                    //禁言
                    startActivity(new Intent(ChatUserActivity.this, PSimBanUserActivity.class).putExtra("chat_group_id", chat_group_id).putExtra("banUserId", mChatInfo.getId()));

                }

                break;

            // Toggles the privilege list between shown and hidden.
            case R.id.tv_vip_title:
                if (rv_vip.getVisibility() == View.VISIBLE) {
                    rv_vip.setVisibility(View.GONE);
                } else {
                    rv_vip.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    /**
     * Fills every member-data view from one response. Group-only rows (inviter, join time, message
     * count) are filled only for groups, while block, mute, agents and level are filled in both
     * cases.
     */
    private void setUserInfo(GroupMemberInfoData data) {

        if (isGroup) {
            String inviter_name = data.getInviter_name();
            //xxxx 邀请入群
            if (!TextUtils.isEmpty(inviter_name)) {

                // The inviter's name is coloured by locating it inside the composed text. For the
                // name "Tom" the text is "群管 Tom 邀请入群", the span runs from index 3 to 6, and only
                // the first occurrence is coloured.
                String info = "群管" + " " + inviter_name + " " + "邀请入群";
                SpannableString spannableString = new SpannableString(info);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.theme_bg)), info.indexOf(inviter_name), info.indexOf(inviter_name) + inviter_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_invite.setText(spannableString);

            }
            tv_enter_time.setText(data.getJoined_at());

            tv_msg_count.setText(data.getMessage_count() + "次");

        }

        // Block and mute flags are the strings "1" or anything else; a muted user shows the mute
        // start and end on two lines instead of a label.
        if ("1".equals(data.getIs_banned())) {
            tv_block_status.setText("已封禁");
            tv_block_status.setTextColor(getResources().getColor(R.color.read_dot_bg));
        } else {
            tv_block_status.setText("未封禁");
            tv_block_status.setTextColor(getResources().getColor(R.color.color_999999));
        }

        if ("1".equals(data.getIs_muted())) {
            tv_ban_status.setText(data.getMuted_from() + "\n" + data.getMuted_to());
            tv_ban_status.setTextColor(getResources().getColor(R.color.read_dot_bg));
        } else {
            tv_ban_status.setText("未禁言");
            tv_ban_status.setTextColor(getResources().getColor(R.color.color_999999));
        }

        ArrayList<GroupMemberInfoData.ThirdInfo> third_info = data.getThird_info();
        if (third_info != null) {
            // 重新加载时先清空，避免重复
            userAgentList.clear();
            for (GroupMemberInfoData.ThirdInfo thirdInfo : third_info) {
                if (thirdInfo == null) {
                    continue;
                }
                userAgentList.add(thirdInfo);
            }
            if (!userAgentList.isEmpty()) {
                Collections.reverse(userAgentList);
            }
        } else {
            // A null agent list replaces the field with a new empty list, so the adapter and later
            // clicks see no items.
            userAgentList = new ArrayList<>();
        }
        userAgentAdapter.submitList(userAgentList);

        // The level picks one of four backgrounds by tens: below 10 uses bg_lv1, 10 to 19 bg_lv2,
        // 20 to 29 bg_lv3, and 30 or more bg_lv4, so level 15 gets bg_lv2.
        int level = data.getUser_level();
        tv_level.setText("Lv" + level);
        if (level < 10) {
            tv_level.setBackgroundResource(R.drawable.bg_lv1);
        } else if (level < 20) {
            tv_level.setBackgroundResource(R.drawable.bg_lv2);
        } else if (level < 30) {
            tv_level.setBackgroundResource(R.drawable.bg_lv3);
        } else {
            tv_level.setBackgroundResource(R.drawable.bg_lv4);
        }
    }

    @Override
    public void getGroupInfo(QLiveBaseResponse<GroupInfoData> data) {
        if (null == data || !data.isSuccess() || null == data.getData()) {
            return;
        }
        // The id is stored before the member request because the kick, block and mute actions need
        // it later.
        chat_group_id = data.getData().getChat_group_id();
        //把chat_group_id传入获取用户信息接口，获取信息
        mQLitePresenter.getMemberInfo(mChatInfo.getId(), data.getData().getChat_group_id());

    }

    /**
     * Group path result, reached only after getGroupInfo; a failed or null response leaves earlier
     * data and views untouched.
     */
    @Override
    public void getMemberInfo(QLiveBaseResponse<GroupMemberInfoData> data) {
        if (data != null && data.isSuccess()) {
            groupMemberInfoData = data.getData();
            setUserInfo(groupMemberInfoData);
        }
    }

    /**
     * One-to-one path result; it fills the same shared state as getMemberInfo.
     */
    @Override
    public void getVipAdminInfo(QLiveBaseResponse<GroupMemberInfoData> data) {
        if (data != null && data.isSuccess()) {
            groupMemberInfoData = data.getData();
            setUserInfo(groupMemberInfoData);
        }
    }

    /**
     * Shows a toast on success, or the server message on failure; a null response shows nothing.
     */
    @Override
    public void deleteGroupMember(QLiveBaseResponse data) {
        if (data == null) {
            return;
        }

        if (data.isSuccess()) {
            ToastUtils.showT("已成功踢出群聊");
        } else {
            ToastUtils.showT(data.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // A remark dialog left showing is dismissed before the activity goes away.
        if (null != remarkDialog && remarkDialog.isShowing()) {
            remarkDialog.dismiss();
            remarkDialog = null;
        }
        // Cancels pending requests under the getUserBasicInfo tag, and ends the status
        // subscription for the ids list.
        HttpUtils.getInstance().cancelByTag("getUserBasicInfo");
        if (ids != null && !ids.isEmpty()) {
            V2TIMManager.getInstance().unsubscribeUserStatus(ids, null);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemarkSuc(ImRemarkSuccessEvent remarkSuccessEvent) {
        if (null != remarkDialog && remarkDialog.isShowing()) {
            remarkDialog.dismissAllowingStateLoss();
        }
        if (remarkSuccessEvent != null) {
            remark = remarkSuccessEvent.getRemark();
            if (null != friendInfo) {
                friendInfo.setFriendRemark(remark);
            }

            // An empty remark clears the label instead of showing the prefix with nothing after
            // it.
            if (TextUtils.isEmpty(remark)) {
                if (tv_remark != null) {
                    tv_remark.setText("");
                }
            } else {
                if (tv_remark != null) {
                    tv_remark.setText("备注名:" + remark);
                }
            }
            if (mChatInfo != null && tv_nickname != null) {
                tv_nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, (showVideoVip && mChatInfo.getVip_level() > 0) ? R.mipmap.ic_vip : 0, 0);
            }
        }
    }

    /**
     * A failed or null response hides the whole privilege section; on success the list field is
     * replaced by the returned list and handed to the adapter.
     */
    @Override
    public void getUserPrivileges(QLiveBaseResponse<ArrayList<Enquity>> data) {
        if (data == null || !data.isSuccess()) {
            v_vip.setVisibility(View.GONE);
        } else {
            userEnquityList = data.getData();
            userEnquityAdapter.submitList(userEnquityList);
        }
    }

    /**
     * Scans the shared status list for the viewed user's entry only. The online icon shows for the
     * ONLINE status type and hides for any other; the scan ends at the first match, and users
     * absent from the list leave the icon unchanged.
     */
    private void setUserStatus(List<V2TIMUserStatus> list) {
        Logger.e("setUserStatus  1");
        if (list == null || list.isEmpty()) {
            return;
        }
        Logger.e("setUserStatus  2");

        for (V2TIMUserStatus v2TIMUserStatus : list) {
            if (v2TIMUserStatus == null || !TextUtils.equals(v2TIMUserStatus.getUserID(), mChatInfo.getId())) {
                continue;
            }
            mChatInfo.setUserStatus(v2TIMUserStatus);
            if (null != mChatInfo.getUserStatus()) {
                if (V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE == mChatInfo.getUserStatus().getStatusType()) {
                    iv_online.setVisibility(View.VISIBLE);
                } else {
                    iv_online.setVisibility(View.GONE);
                }
            }
            return;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBanChangeEvent(UserBanChangeEvent userBanChangeEvent) {
        if (mQLitePresenter == null) {
            return;
        }
        if (!isGroup) {
            mQLitePresenter.getVipAdminInfo(mChatInfo.getId());
        } else {
            mQLitePresenter.getGroupInfo(groupId, "Admin");
        }
    }

    /**
     * Takes the first friend entry whose user id matches the viewed user and stores it as
     * friendInfo. A non-empty remark is shown with the prefix; an empty one clears the label, but
     * the remark field keeps its earlier value.
     */
    private void setRemark(List<V2TIMFriendInfo> list) {
        if (mChatInfo == null || list == null || list.isEmpty()) {
            return;
        }
        for (V2TIMFriendInfo timFriendInfo : list) {
            if (timFriendInfo == null || !TextUtils.equals(mChatInfo.getId(), timFriendInfo.getUserID())) {
                continue;
            }
            friendInfo = timFriendInfo;
            if (!TextUtils.isEmpty(timFriendInfo.getFriendRemark())) {
                remark = timFriendInfo.getFriendRemark();
                tv_remark.setText("备注名:" + remark);
            } else {
                tv_remark.setText("");
            }
            if (mChatInfo != null && tv_nickname != null) {
                tv_nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, (showVideoVip && mChatInfo.getVip_level() > 0) ? R.mipmap.ic_vip : 0, 0);
            }
            break;
        }
    }
}
