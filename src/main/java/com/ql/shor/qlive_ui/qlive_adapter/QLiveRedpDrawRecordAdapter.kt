/*
 * Renders one draw-history entry. The title is a fixed prefix plus the packet type, followed by
 * the sender text and creation time, with either a coin amount or a gift icon and count.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveDrawHistory

/**
 * 抽取记录
 */
class QLiveRedpDrawRecordAdapter : BaseQuickAdapter<QLiveDrawHistory, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveDrawHistory?) {
        item?: return
        var strName = "发红包:"
        // Gold shows ll_tv and hides ll_image, and gift does the opposite. Any other category
        // keeps the bare prefix as the title and changes neither layout's visibility.
        when (item.category) {
            //用户发的金币红包
            "gold" -> {
                strName="${strName}金币红包"
                holder.setGone(R.id.ll_tv,false)
                holder.setGone(R.id.ll_image,true)
                // The coin amount gets a leading plus sign; for example, goldAmount 50 is shown as
                // "+50".
                holder.setText(R.id.tv_coin,"+${item.goldAmount}")
            }

            //用户发的礼物红包
            "gift" ->{
                strName="${strName}礼物红包"
                holder.setGone(R.id.ll_tv,true)
                holder.setGone(R.id.ll_image,false)
                Glide.with(holder.itemView.context).load(item.icon).into(holder.getView(R.id.iv_image))
                holder.setText(R.id.tv_num,"x"+item.amount)
            }

        }
        holder.setText(R.id.tv_name,strName)
        holder.setText(R.id.tv_anchor,item.senderFromText)
        holder.setText(R.id.tv_time,item.createTime)

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_redp_draw_record, parent)
    }
}
