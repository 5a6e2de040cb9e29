/*
 * Fills each item_redp_send_record row from a QLiveSendHistory. The title is a fixed prefix plus a
 * label chosen by category. The nickName gets a fixed prefix, createTime is shown as given, and
 * amount gets a leading minus sign.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveSendHistory

class QLiveRedpSendRecordAdapter : BaseQuickAdapter<QLiveSendHistory, QuickViewHolder>() {
    override fun onBindViewHolder(
        helper: QuickViewHolder,
        position: Int,
        item: QLiveSendHistory?
    ) {
        // A null item returns early, so the recycled row keeps the texts from its last bind.
        if (item == null) return
        val title = "发红包:";
        var des = title;
        var anchor = item.nickName;
        var time = item.createTime;
        var coin = item.amount

        // Only "gift" and "gold" add a label; any other category, or null, shows the bare prefix.
        if (item.category == "gift") {
            des = title + "礼物红包"
        } else if (item.category == "gold") {
            des = title + "金币红包"
        }

        helper.setText(R.id.tv_name, des);
        helper.setText(R.id.tv_anchor, "主播:" + anchor);
        helper.setText(R.id.tv_time, time);
        helper.setText(R.id.tv_coin, "-" + coin);
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int):
            QuickViewHolder {
        return QuickViewHolder(R.layout.item_redp_send_record, parent)
    }
}
