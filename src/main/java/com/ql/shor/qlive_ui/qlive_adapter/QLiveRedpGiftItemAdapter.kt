/*
 * Shows one gift inside a red-packet row: its icon, loaded by Glide, and its count prefixed with
 * X. It is the inner adapter QLiveRedpGiftAdapter creates for each row's horizontal list.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveRedpacketList

/**
 * 礼包列表
 */
class QLiveRedpGiftItemAdapter : BaseQuickAdapter<QLiveRedpacketList.GiftBean.ItemsBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveRedpacketList.GiftBean.ItemsBean?) {
        item ?: return
        Glide.with(context).load(item.icon).into(holder.getView(R.id.iv_thumb))
        // A count of 3 displays as "X3".
        holder.setText(R.id.tv_amount, "X${item.item_count}")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_redp_gift_item, parent)
    }
}
