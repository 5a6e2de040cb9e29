/*
 * Binds one login-log entry to a fixed row layout by copying nine text fields from
 * GroupMemberInfoData.LoginLog straight into TextViews, with no formatting; the country value
 * fills the address field and the user agent fills the login-type field.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.GroupMemberInfoData;

public class ItemLoginRecordAdapter extends BaseQuickAdapter<GroupMemberInfoData.LoginLog, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, @Nullable GroupMemberInfoData.LoginLog data) {
        // Every field is written on every bind, so a recycled row never keeps text from the entry
        // it showed before.
        holder.setText(R.id.tv_product_name, data.getSp_source_txt());
        holder.setText(R.id.tv_channel, data.getChannel());
        holder.setText(R.id.tv_login_addr, data.getCountry());
        holder.setText(R.id.tv_login_ip, data.getIp());
        holder.setText(R.id.tv_login_type, data.getUser_agent());
        holder.setText(R.id.tv_device, data.getDevice_model());
        holder.setText(R.id.tv_login_time, data.getLast_login());
        holder.setText(R.id.tv_latest_login_time, data.getLast_online());
        holder.setText(R.id.tv_register_time, data.getRegist_time());
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        // All rows share this one layout; viewType is not consulted.
        return new QuickViewHolder(R.layout.item_login_record_psim, parent);
    }
}
