/*
 * Renders red-packet record entries. Each row shows a nickname and, depending on category, a coin
 * amount or a gift icon in iv_thumb.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketRecord

/**
 * 红包记录
 */
class QLiveRedpRecordAdapter : BaseQuickAdapter<QLiveRedPacketRecord, QuickViewHolder>() {

    /**
     * Gold records show the coin amount with the built-in coin icon. Gift records load the item's
     * own icon and clear tv_gold_amount.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveRedPacketRecord?) {
        item ?: return
        // The nickname is set for every record, before the category is checked.
        holder.setText(R.id.tv_nickname,item.nick_name)
        // A category other than gold or gift matches no branch and leaves tv_gold_amount and
        // iv_thumb unchanged.
        when (item.category) {
            //用户发的金币红包
            "gold" -> {
                // For example, a gold_amount of 100 is shown as "100金币".
                holder.setText(R.id.tv_gold_amount,"${item.gold_amount}金币")
                Glide.with(context).load(R.mipmap.ic_coin).into(holder.getView(R.id.iv_thumb))
            }

            //用户发的礼物红包
            "gift" ->{
                holder.setText(R.id.tv_gold_amount,"")
                Glide.with(context).load(item.icon).into(holder.getView(R.id.iv_thumb))
            }

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_redp_record, parent)
    }
}
