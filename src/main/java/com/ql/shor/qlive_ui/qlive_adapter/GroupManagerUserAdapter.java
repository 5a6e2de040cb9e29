/*
 * Shows group members in a user list as a nickname beside a circular avatar loaded with Glide from
 * the member's avatar URL; no placeholder or error image is set for that load.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.lib.model.GroupInfoData;
import com.ql.shor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupManagerUserAdapter extends BaseQuickAdapter<GroupInfoData.GroupMemberInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int i, GroupInfoData.GroupMemberInfo groupmamnager) {
        holder.setText(R.id.tv_nickname, groupmamnager.getName());
        // The load is tied to the adapter's context, so Glide manages the request along with that
        // context's lifecycle.
        Glide.with(getContext())
                .load(groupmamnager.getAvatar())
                .into((CircleImageView) holder.getView(R.id.iv_avatar));
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_manager_user_psim, parent);
    }
}
