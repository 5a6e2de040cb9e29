/*
 * Shows hot rooms as a rounded picture loaded from the thumbnail URL with Glide, with the room
 * title beside it; no sizing or placeholder is applied.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.lib.model.QLiveHotLive;
import com.ql.shor.R;
import com.ql.shor.qlive_widget.RoundRectImageView;

public class HotRoomAdapter extends BaseQuickAdapter<QLiveHotLive, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int i, QLiveHotLive hotRoom) {
        // The cast requires the layout's iv_picture view to be a RoundRectImageView, or it throws
        // ClassCastException.
        RoundRectImageView imageView = (RoundRectImageView) holder.getView(R.id.iv_picture);
        Glide.with(getContext())
                .load(hotRoom.getThumb())
                .into(imageView);
        holder.setText(R.id.tv_title, hotRoom.getTitle());
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.item_hot_score, parent);
    }

}
