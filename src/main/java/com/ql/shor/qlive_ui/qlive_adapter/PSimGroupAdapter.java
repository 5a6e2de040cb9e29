/*
 * Renders the group tab from PSimGroup rows in the conversation layout, with the unread, online
 * and new-mark views always hidden. Each bind turns its row into an AttendGroup target, either the
 * first followed group or one built from the IM group info. The click hands that target to the
 * shared conversation listener. Until a matching detail exists, a row falls back to the group info
 * it carries.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.ql.shor.qlive_model.qlive_entity.PSimGroup;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the group tab: the row of followed anchor-fan groups, then one row per joined IM group.
 * Group details (name, avatar, intro) come later through setGroupInfoResults. Every tap goes
 * through onClickAnchorGroup with the group id, so the host checks membership before opening it.
 */
public class PSimGroupAdapter extends BaseQuickAdapter<PSimGroup, QuickViewHolder> {

    /**
     * Reuses the conversation adapter's listener type; only onClickAnchorGroup is called from
     * here.
     */
    private PSimConversationAdapter.OnItemClickListener itemClickListener;
    private List<V2TIMGroupInfoResult> groupInfoResults = new ArrayList<>();

    public void setOnItemClickListener(PSimConversationAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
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
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable PSimGroup item) {
        if (item == null) {
            return;
        }
        final AttendGroup target;
        String name;
        String avatar;
        String tip;
        if (item.getAttendGroupList() != null && !item.getAttendGroupList().isEmpty()) {
            target = item.getAttendGroupList().get(0);
            name = "关注的主播群";
            avatar = target.getAvatar();
            tip = target.getName();
        } else {
            V2TIMGroupInfo info = item.getGroupInfo();
            // A row with no group info returns before any view is set, so it also sets no click
            // listener.
            if (info == null) {
                return;
            }
            // A detail from setGroupInfoResults wins over the row's own info; with no match, the
            // row's info supplies name, avatar and intro.
            V2TIMGroupInfo detail = findGroup(info.getGroupID());
            if (detail == null) {
                detail = info;
            }
            // A built AttendGroup lets IM groups take the same click path as followed groups,
            // carrying the id, name and avatar.
            target = new AttendGroup();
            target.setGroup_id(info.getGroupID());
            target.setName(detail.getGroupName());
            target.setAvatar(detail.getFaceUrl());
            // An empty group name falls back to the group id on screen, so a group with id G and
            // no name reads "G".
            name = TextUtils.isEmpty(detail.getGroupName()) ? info.getGroupID() : detail.getGroupName();
            avatar = detail.getFaceUrl();
            tip = detail.getIntroduction();
        }
        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_last_msg, tip == null ? "" : tip);
        holder.setText(R.id.tv_time, "");
        holder.setGone(R.id.tv_unread, true);
        holder.setGone(R.id.v_online, true);
        holder.setGone(R.id.v_new_mark, true);
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.moren))
                .load(avatar).into((ImageView) holder.getView(R.id.iv_avatar));
        // showName is the group name, not the on-screen fallback, so it may be empty or null for
        // an IM group.
        final String showName = target.getName();
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) itemClickListener.onClickAnchorGroup(target, showName);
        });
    }

    private V2TIMGroupInfo findGroup(String groupId) {
        for (V2TIMGroupInfoResult result : groupInfoResults) {
            if (result != null && result.getGroupInfo() != null && TextUtils.equals(groupId, result.getGroupInfo().getGroupID())) {
                return result.getGroupInfo();
            }
        }
        return null;
    }
}
