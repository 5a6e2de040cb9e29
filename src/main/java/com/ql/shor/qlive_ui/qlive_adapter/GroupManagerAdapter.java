/*
 * Shows group members as a name beside a circular avatar loaded with Glide, falling back to a
 * default image resource when the avatar load fails.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.lib.model.GroupInfoData;
import com.ql.shor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupManagerAdapter extends BaseQuickAdapter<GroupInfoData.GroupMemberInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int i, GroupInfoData.GroupMemberInfo groupmamnager) {
        holder.setText(R.id.tv_name, groupmamnager.getName());
        // The error image is set as a default option on the request manager for this context, so
        // it applies to this load and to that manager's later loads, and a recycled row still gets
        // a picture when the avatar URL is missing or broken.
        Glide.with(getContext())
                .applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.moren))
                .load(groupmamnager.getAvatar())
                .into((CircleImageView) holder.getView(R.id.iv_avatar));
    }


    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_group_manager, parent);
    }
}
