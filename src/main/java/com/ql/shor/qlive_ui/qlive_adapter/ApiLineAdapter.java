/*
 * Lists selectable API lines and marks the row at selectedIndex with a selected left icon and a
 * visible check. Tapping a row whose URL is non-empty saves that URL and its position to SPUtils
 * under CUR_API_LINE and CUR_API_LINE_INDEX, moves the selection there and redraws all rows. A tap
 * on a row with an empty URL only shows a toast.
 */
package com.ql.shor.qlive_ui.qlive_adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.ql.lib.model.ApiLineItem;
import com.ql.shor.R;
import com.ql.shor.qlive_util.ToastUtils;

public class ApiLineAdapter extends BaseQuickAdapter<ApiLineItem, QuickViewHolder> {

    /**
     * Position of the highlighted row, compared with each holder's absolute position; it starts at
     * 0, so the first row is marked until setSelectId or a tap changes it.
     */
    int selectedIndex;

    @Override
    protected void onBindViewHolder(@NonNull QuickViewHolder holder, int i, ApiLineItem apiLineItem) {
        if (selectedIndex == holder.getAbsoluteAdapterPosition()) {
            holder.getView(R.id.iv_sel_left).setSelected(true);
            holder.setGone(R.id.iv_sel, false);
        } else {
            holder.getView(R.id.iv_sel_left).setSelected(false);
            holder.setGone(R.id.iv_sel, true);
        }
        holder.setText(R.id.tv_name, apiLineItem.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (TextUtils.isEmpty(apiLineItem.getUrl())) {
                    ToastUtils.showT("线路地址为空 无法切换");
                    return;
                }
                SPUtils.getInstance().put("CUR_API_LINE", apiLineItem.getUrl());
                // The index is stored as a string, so any code that reads it back must parse it.
                SPUtils.getInstance().put("CUR_API_LINE_INDEX", "" + holder.getAbsoluteAdapterPosition());
                selectedIndex = holder.getAbsoluteAdapterPosition();
                // A full refresh clears the old selection marks as well as setting the new one.
                notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_api_line, viewGroup);
    }

    /**
     * Only stores the index and does not notify, so it takes effect on the next bind; call it
     * before the items are set, or refresh afterwards.
     */
    public void setSelectId(int selectId) {
        this.selectedIndex = selectId;
    }
}
