/*
 * Binds one coin transaction record to each row of a billing list. onCreateViewHolder inflates
 * adapter_account_bills, and onBindViewHolder fills the description, a signed and coloured coin
 * amount, the creation time and a type label. The type label is looked up in
 * qLiveProfitConsumeTypeArrayList, which the caller sets on the adapter. If that list is null when
 * rows bind, tv_type is never set.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveProfit
import com.ql.shor.qlive_model.qlive_entity.QLiveProfitConsumeType

class QLiveAccountBillsAdapter : BaseQuickAdapter<QLiveProfit, QuickViewHolder>() {
    /**
     * This is the lookup table for type labels. Each entry's id is compared with an item's
     * consume_type.
     */
    var qLiveProfitConsumeTypeArrayList: ArrayList<QLiveProfitConsumeType>? =
        null


    override fun onBindViewHolder(
        helper: QuickViewHolder,
        position: Int,
        item: QLiveProfit?
    ) {
        item?.run {
            val content = this.content
            // TextUtils.isEmpty covers both null and "", so the !! below only runs on non-empty
            // content.
            if (!TextUtils.isEmpty(content)){
                helper.setText(
                    R.id.tv_content,
                    content!!
                )
            }

            val type = this.type
            // For example, coin_count 50 with type "0" shows "-50金币" in color_939BAD, and type "1"
            // shows "+50金币" in color_FF7517. Any other type leaves tv_money as it was.
            if (TextUtils.equals(type,"0")){
                helper.setText(
                    R.id.tv_money,
                    "-" + this.coin_count + "金币"
                )
                helper.setTextColor(R.id.tv_money,helper.itemView.resources.getColor(R.color.color_939BAD))
            }else if (TextUtils.equals(type,"1")){
                helper.setText(
                    R.id.tv_money,
                    "+" + this.coin_count + "金币"
                )
                helper.setTextColor(R.id.tv_money,helper.itemView.resources.getColor(R.color.color_FF7517))
            }

            helper.setText(
                R.id.tv_time,
                this.create_time
            )
            this@QLiveAccountBillsAdapter.qLiveProfitConsumeTypeArrayList?.let {
                // The loop does not break, so if several entries share an id, the last matching
                // name is what stays in tv_type.
                for (ty in it){
                    if (TextUtils.equals(this.consume_type,ty.id)){
                        helper.setText(
                            R.id.tv_type,
                            ty.name
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.adapter_account_bills,parent)
    }
}
