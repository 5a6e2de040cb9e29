/*
 * Renders one QLiveReturnHistory entry with the same layout switching as the draw-record list.
 * Each row shows a prefixed title, the anchor name after a fixed label, the creation time and
 * either a coin total or a gift icon with its count.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveReturnHistory

class QLiveRedpReturnRecordAdapter : BaseQuickAdapter<QLiveReturnHistory, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveReturnHistory?) {
        item ?: return
        var strName = "发红包:"
        // Gift shows ll_image and hides ll_tv, and gold does the reverse. Other categories keep
        // the bare prefix title and leave visibility as it was.
        when (item.category) {
            //用户发的礼物红包
            "gift" -> {
                strName = "${strName}礼物红包"
                holder.setGone(R.id.ll_tv,true)
                holder.setGone(R.id.ll_image,false)
                Glide.with(holder.itemView.context).load(item.icon).into(holder.getView(R.id.iv_image))
                holder.setText(R.id.tv_num,"x"+item.amount)
            }

            //用户发的金币红包
            "gold" -> {
                strName = "${strName}金币红包"
                holder.setGone(R.id.ll_tv,false)
                holder.setGone(R.id.ll_image,true)
                // The coin text is amount multiplied by goldAmount; for example, amount 3 and
                // goldAmount 20 show "60". Unlike the draw record, there is no plus sign.
                holder.setText(R.id.tv_coin,"${item.amount*item.goldAmount}")
            }

        }
        holder.setText(R.id.tv_name, strName)
        holder.setText(R.id.tv_anchor, "主播:"+item.nickName)
        holder.setText(R.id.tv_time, item.createTime)

    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_redp_return_record, parent)
    }

}
