/*
 * Lists gift red-packet options. Each row holds its own horizontal RecyclerView of that packet's
 * gift items, plus the price, the total claimable count and a selection background. selectPos
 * works as in the coin list: changing it refreshes all rows, and the row whose adapterPosition
 * equals it gets the red background.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveRedpacketList
import com.ql.shor.qlive_util.VerticalDecoration

/**
 * 红包 礼物列表
 */
class QLiveRedpGiftAdapter : BaseQuickAdapter<QLiveRedpacketList.GiftBean, QuickViewHolder>() {

    var selectPos = 0
        set(value) {
            if (value == field) return
            field = value
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveRedpacketList.GiftBean?) {
        item ?: return
        val rvList = holder.getView<RecyclerView>(R.id.rv_list)
        // Holders are recycled, so the inner list is set up only on first bind, with a layout
        // manager, a divider decoration and a QLiveRedpGiftItemAdapter. Later binds reuse that
        // adapter and just submit the new items.
        if (rvList.adapter == null) {
            rvList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // This check guards against adding a second divider to the same RecyclerView.
            if (rvList.itemDecorationCount <= 0) {
                val verticalDecoration: VerticalDecoration = VerticalDecoration(context, RecyclerView.HORIZONTAL, R.drawable.bg_divide_hor_10)
                rvList.addItemDecoration(verticalDecoration)
            }
            val rlRedpAdapter = QLiveRedpGiftItemAdapter()
            rlRedpAdapter.submitList(item.items)
            rvList.adapter = rlRedpAdapter
        } else {
            (rvList.adapter as QLiveRedpGiftItemAdapter?)?.submitList(item.items)
        }
        holder.setText(R.id.tv_amount, item.amount)
        holder.setText(R.id.tv_people, "${getTotalCount(item)}人可领取")
        if (selectPos == holder.adapterPosition) {
            holder.itemView.setBackgroundResource(R.mipmap.bg_item_redp_gift_red)
        } else {
            holder.itemView.setBackgroundResource(R.mipmap.bg_item_redp_gift_blue)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_redp_gift, parent)
    }

    /**
     * Sums item_count over the packet's items; for example, counts 3 and 5 give 8, and an empty
     * list gives 0.
     */
    private fun getTotalCount(item: QLiveRedpacketList.GiftBean): Int {
        var count = 0
        item.items.forEach {
            count += it.item_count
        }
        return count
    }
}
