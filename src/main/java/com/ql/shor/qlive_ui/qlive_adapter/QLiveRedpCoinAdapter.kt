/*
 * Lists coin red-packet options and gives the row at selectPos the red background and every other
 * row the blue one.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveRedpacketList

/**
 * 红包 金币列表
 */
class QLiveRedpCoinAdapter : BaseQuickAdapter<QLiveRedpacketList.GoldBean, QuickViewHolder>() {

    /**
     * This is the index of the highlighted row. Setting a new value rebinds every row, so the old
     * selection turns blue and the new one turns red; assigning the current value does nothing.
     * For example, moving from 0 to 2 triggers one full refresh.
     */
    var selectPos = 0
        set(value) {
            if (value == field) return
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveRedpacketList.GoldBean?) {
        item ?: return
        holder.setText(R.id.tv_name, "${item.gold_amount}金币")
        holder.setText(R.id.tv_num, "X${item.item_count}")
        holder.setText(R.id.tv_amount, item.amount)
        holder.setText(R.id.tv_people, "${item.item_count}人可领取")
        // The comparison uses the holder's adapterPosition, not the position parameter.
        if (selectPos == holder.adapterPosition) {
            holder.itemView.setBackgroundResource(R.mipmap.bg_item_redp_gift_red)
        } else {
            holder.itemView.setBackgroundResource(R.mipmap.bg_item_redp_gift_blue)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_redp_coin, parent)
    }
}
