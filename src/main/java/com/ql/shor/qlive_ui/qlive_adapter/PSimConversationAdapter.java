/*
 * Renders the message tab from PSimConversation rows, filling in each row from five lookup lists
 * that the host supplies separately through the setters. Every setter replaces its list, turns
 * null into an empty list and rebinds all rows, so the lists can arrive in any order and each
 * arrival refreshes names, avatars, online dots and new-group marks. onBindViewHolder takes one of
 * two paths, the followed-group row or a service, one-to-one or group row. It gathers name,
 * avatar, tip, time and flags into locals and writes them to the views in one place at the end.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.AttendGroup;
import com.ql.shor.qlive_model.qlive_entity.PSimConversation;
import com.ql.shor.qlive_util.DateUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMUserStatus;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the message tab: dedicated agents, platform customer service, the row of followed
 * anchor-fan groups and the IM conversations. Names prefer a friend remark, then the IM profile
 * nickname, then what the row itself carries. A tap reports a user id for one-to-one rows, a group
 * id (user id null) for group rows, and the first followed group for the anchor-group row.
 */
public class PSimConversationAdapter extends BaseQuickAdapter<PSimConversation, QuickViewHolder> {

    /**
     * For group conversations onClick gets a null userId and a set groupId; for agent,
     * customer-service and one-to-one rows groupId is null.
     */
    public interface OnItemClickListener {
        void onClick(String userId, String groupId, String nickName, boolean isPlatformOrAgent);

        void onClickAnchorGroup(AttendGroup group, String showName);
    }

    /**
     * Public field (not a getter pair): BaseQuickAdapter already owns a final
     * getOnItemClickListener() for its own listener type.
     */
    public OnItemClickListener onItemClickListener;

    /**
     * Group ids that light the new mark on the followed-group row; membership is tested with
     * contains, so ids must match exactly.
     */
    private List<String> attenGroupIdList = new ArrayList<>();
    /**
     * These lookup lists are scanned linearly on each bind, and with duplicate ids the first entry
     * wins.
     */
    private List<V2TIMUserStatus> userStatus = new ArrayList<>();
    private List<V2TIMFriendInfo> friendInfoList = new ArrayList<>();
    private List<V2TIMUserFullInfo> userData = new ArrayList<>();
    private List<V2TIMGroupInfoResult> groupInfoResults = new ArrayList<>();

    public void setAttenGroupIdList(List<String> attenGroupIdList) {
        this.attenGroupIdList = attenGroupIdList == null ? new ArrayList<>() : attenGroupIdList;
        notifyDataSetChanged();
    }

    public void setUserStatus(List<V2TIMUserStatus> userStatus) {
        this.userStatus = userStatus == null ? new ArrayList<>() : userStatus;
        notifyDataSetChanged();
    }

    public void setV2TIMFriendInfoList(List<V2TIMFriendInfo> friendInfoList) {
        this.friendInfoList = friendInfoList == null ? new ArrayList<>() : friendInfoList;
        notifyDataSetChanged();
    }

    public void setUserData(List<V2TIMUserFullInfo> userData) {
        this.userData = userData == null ? new ArrayList<>() : userData;
        notifyDataSetChanged();
    }

    public void setGroupInfoResults(List<V2TIMGroupInfoResult> groupInfoResults) {
        this.groupInfoResults = groupInfoResults == null ? new ArrayList<>() : groupInfoResults;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_conversation_psim, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable PSimConversation item) {
        if (item == null) {
            return;
        }
        String name = "";
        String avatar = null;
        String tip = "";
        String time = "";
        int unread = 0;
        boolean online = false;
        boolean newMark = false;
        View.OnClickListener click = null;

        // A non-empty followed-group list turns the row into the single anchor-group entry, shown
        // with its first group's avatar and name.
        if (item.getAttendGroupList() != null && !item.getAttendGroupList().isEmpty()) {
            AttendGroup group = item.getAttendGroupList().get(0);
            name = "关注的主播群";
            avatar = group.getAvatar();
            tip = group.getName();
            // The mark lights if any followed group is in attenGroupIdList; the loop stops at the
            // first hit.
            for (AttendGroup g : item.getAttendGroupList()) {
                if (attenGroupIdList.contains(g.getGroup_id())) {
                    newMark = true;
                    break;
                }
            }
            final String showName = group.getName();
            // The lambda captures group and showName from this bind, so a recycled holder opens
            // the group it currently shows.
            click = v -> {
                if (onItemClickListener != null) onItemClickListener.onClickAnchorGroup(group, showName);
            };
        } else {
            V2TIMConversation conversation = item.getConversation();
            String userId = null;
            String groupId = null;
            boolean platformOrAgent = false;
            // The agent is checked first, then platform customer service, then the IM
            // conversation, so a row carrying an agent is not treated as a plain conversation even
            // if one is attached.
            if (item.getThirdPrivateAgent() != null) {
                userId = item.getThirdPrivateAgent().getId();
                // The agent row gets no name here; it comes from the conversation, the profile or
                // the remark, and from the agent id only as a last resort.
                tip = "专属客服";
                platformOrAgent = true;
            } else if (item.getPlatformCustomer() != null) {
                userId = item.getPlatformCustomer().getUid();
                name = item.getPlatformCustomer().getNickname();
                avatar = item.getPlatformCustomer().getAvatar();
                tip = TextUtils.isEmpty(item.getPlatformCustomer().getPlatform_name()) ? "平台客服" : item.getPlatformCustomer().getPlatform_name();
                platformOrAgent = true;
            } else if (conversation != null) {
                if (conversation.getType() == V2TIMConversation.V2TIM_GROUP) {
                    groupId = conversation.getGroupID();
                    V2TIMGroupInfo info = findGroup(groupId);
                    if (info != null) {
                        name = info.getGroupName();
                        avatar = info.getFaceUrl();
                        tip = info.getIntroduction();
                    }
                } else {
                    userId = conversation.getUserID();
                }
                String last = lastMessageText(conversation);
                // A parsed last message replaces the group introduction; null or empty keeps it.
                if (!TextUtils.isEmpty(last)) tip = last;
            }
            // Conversation data fills only the name and avatar that are still empty, but unread
            // count and time come from it for every row that carries a conversation, service rows
            // included.
            if (conversation != null) {
                if (TextUtils.isEmpty(name)) name = conversation.getShowName();
                if (TextUtils.isEmpty(avatar)) avatar = conversation.getFaceUrl();
                unread = conversation.getUnreadCount();
                if (conversation.getLastMessage() != null) {
                    time = DateUtil.getOldTime(conversation.getLastMessage().getTimestamp() * 1000L, "MM-dd HH:mm");
                }
            }
            // For rows with a user id, later steps win: the earlier name, then a non-empty profile
            // nickname, then a non-empty friend remark, and the bare id only if all of these are
            // empty. With nickname "A" and remark "B" the row shows "B".
            if (userId != null) {
                V2TIMUserFullInfo profile = findUser(userId);
                if (profile != null) {
                    if (!TextUtils.isEmpty(profile.getNickName())) name = profile.getNickName();
                    if (!TextUtils.isEmpty(profile.getFaceUrl())) avatar = profile.getFaceUrl();
                }
                String remark = findRemark(userId);
                if (!TextUtils.isEmpty(remark)) name = remark;
                online = isOnline(userId);
                if (TextUtils.isEmpty(name)) name = userId;
            }
            // Java lambdas need effectively final copies of these locals.
            final String fUserId = userId, fGroupId = groupId, fName = name;
            final boolean fPlatform = platformOrAgent;
            click = v -> {
                if (onItemClickListener != null) onItemClickListener.onClick(fUserId, fGroupId, fName, fPlatform);
            };
        }
        holder.setText(R.id.tv_name, name == null ? "" : name);
        holder.setText(R.id.tv_last_msg, tip == null ? "" : tip);
        holder.setText(R.id.tv_time, time);
        // Zero or negative unread hides the badge; 150 shows "99+" and 7 shows "7".
        holder.setGone(R.id.tv_unread, unread <= 0);
        holder.setText(R.id.tv_unread, unread > 99 ? "99+" : String.valueOf(unread));
        // The online and new-mark dots are set on every bind so recycled rows don't keep them.
        holder.setGone(R.id.v_online, !online);
        holder.setGone(R.id.v_new_mark, !newMark);
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren))
                .load(avatar).into((ImageView) holder.getView(R.id.iv_avatar));
        holder.itemView.setOnClickListener(click);
    }

    /** The conversation's last chat message as a line of text (pictures as "[图片]"), or null. */
    private static String lastMessageText(V2TIMConversation conversation) {
        // A message without a custom element, such as plain IM text, yields null here, so the
        // caller keeps the tip it already had.
        V2TIMMessage last = conversation.getLastMessage();
        if (last == null || last.getCustomElem() == null || last.getCustomElem().getData() == null) return null;
        MessageInfo info = MessageInfoUtil.fromCustomMessage(last.getMsgID(), last.getSender(), last.getTimestamp(),
                last.getCustomElem().getData(), null, true);
        // When the custom payload gives no message info, null is returned instead of a summary.
        return info == null ? null : MessageInfoUtil.getReplyMessageAbstract(info);
    }

    /**
     * Matches on the group id inside each result; null results and results without info are
     * skipped.
     */
    private V2TIMGroupInfo findGroup(String groupId) {
        for (V2TIMGroupInfoResult result : groupInfoResults) {
            if (result != null && result.getGroupInfo() != null && TextUtils.equals(groupId, result.getGroupInfo().getGroupID())) {
                return result.getGroupInfo();
            }
        }
        return null;
    }

    private V2TIMUserFullInfo findUser(String userId) {
        for (V2TIMUserFullInfo info : userData) {
            if (info != null && TextUtils.equals(userId, info.getUserID())) return info;
        }
        return null;
    }

    /**
     * Returns the remark of the first friend entry with this id, which may itself be null or
     * empty.
     */
    private String findRemark(String userId) {
        for (V2TIMFriendInfo info : friendInfoList) {
            if (info != null && TextUtils.equals(userId, info.getUserID())) return info.getFriendRemark();
        }
        return null;
    }

    /**
     * The first status entry for the id decides; a user with no entry counts as offline.
     */
    private boolean isOnline(String userId) {
        for (V2TIMUserStatus status : userStatus) {
            if (status != null && TextUtils.equals(userId, status.getUserID())) {
                return status.getStatusType() == V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE;
            }
        }
        return false;
    }
}
