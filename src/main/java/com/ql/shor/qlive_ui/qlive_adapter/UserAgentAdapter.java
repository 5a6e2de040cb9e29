/*
 * Renders each third-party entry as a level badge and its Chinese name, styled by its English
 * code. Each of the five known codes sets its own background, text colour for both views and start
 * icon. Any other code changes none of these.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.shor.R;
import com.ql.shor.qlive_model.qlive_entity.GroupMemberInfoData;

public class UserAgentAdapter extends BaseQuickAdapter<GroupMemberInfoData.ThirdInfo, QuickViewHolder> {
    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_agent_enquity, viewGroup);
    }

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, GroupMemberInfoData.ThirdInfo item) {
        // A null item leaves the row unbound.
        if (item == null) {
            return;
        }

        // For example, level 3 gives "LV3".
        holder.setText(R.id.tv_level, "LV" + item.getLevel());
        holder.setText(R.id.tv_name, item.getThirdNameCn());


        // Switching on a String throws NullPointerException when getThirdNameEn returns null. Each
        // case sets all four style properties, so a recycled row takes the new item's look in
        // full.
        switch (item.getThirdNameEn()) {
            case "qm":
                holder.setBackgroundResource(R.id.v_item, R.drawable.bg_qm);
                holder.setTextColor(R.id.tv_level, getContext().getResources().getColor(R.color.color_E9D097));
                holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.color_E9D097));
                ((TextView) holder.getView(R.id.tv_level)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_agent_yellow, 0, 0, 0);
                break;
            case "qy":
                holder.setBackgroundResource(R.id.v_item, R.drawable.bg_qyh);
                holder.setTextColor(R.id.tv_level, getContext().getResources().getColor(R.color.white));
                holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.white));
                ((TextView) holder.getView(R.id.tv_level)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_agent_white, 0, 0, 0);
                break;
            case "ued":
                holder.setBackgroundResource(R.id.v_item, R.drawable.bg_ued);
                holder.setTextColor(R.id.tv_level, getContext().getResources().getColor(R.color.white));
                holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.white));
                ((TextView) holder.getView(R.id.tv_level)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_agent_white, 0, 0, 0);
                break;
            // "th" is the only code with black text and the black icon. "qm" is the only one using
            // color_E9D097 and the yellow icon.
            case "th":
                holder.setBackgroundResource(R.id.v_item, R.drawable.bg_th);
                holder.setTextColor(R.id.tv_level, getContext().getResources().getColor(R.color.black));
                holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.black));
                ((TextView) holder.getView(R.id.tv_level)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_agent_black, 0, 0, 0);
                break;
            case "lw":
                holder.setBackgroundResource(R.id.v_item, R.drawable.bg_lw);
                holder.setTextColor(R.id.tv_level, getContext().getResources().getColor(R.color.white));
                holder.setTextColor(R.id.tv_name, getContext().getResources().getColor(R.color.white));
                ((TextView) holder.getView(R.id.tv_level)).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_agent_white, 0, 0, 0);
                break;
        }
    }
}
