/*
 * Binds each expert plan into a row of item_red_form_scheme_expert_plan_list. The top half shows
 * the expert: avatar, name, title, streak badge and win rate. The bottom half shows the plan:
 * title, relative publish time, unlock price, a status badge and the match line of its first
 * prediction. onCreateViewHolder inflates the row and onBindViewHolder fills it from the item
 * alone. The one exception is the divider, which depends on the size of the adapter's whole item
 * list.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.lib.utils.FormatCurrentData
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveGetExpertPlan
import com.ql.shor.qlive_util.DateUtil
import de.hdodenhof.circleimageview.CircleImageView

class QLiveSchemeExpertPlanAdapter : BaseQuickAdapter<QLiveGetExpertPlan, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveGetExpertPlan?) {
        if (item == null) return
        Glide.with(holder.itemView.context)
                .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
                .load(item.expert.avatar)
                .into(holder.getView<CircleImageView>(R.id.civ_ava))
        holder.setText(R.id.tv_name, item.expert.nick_name)

        holder.setText(R.id.tv_name_title, item.expert.title)
        // The streak badge shows only for a streak above 1. Its text is set either way, so 3 gives
        // "3连红" and 1 gives a hidden "1连红".
        if (item.expert.continue_red > 1) {
            holder.setGone(R.id.rl_continue_red, false)
        } else {
            holder.setGone(R.id.rl_continue_red, true)
        }
        holder.setText(R.id.tv_continue_red, item.expert.continue_red.toString() + "连红")
        // win_rate is scaled by 100 and truncated, not rounded, so 0.678 shows as "67%".
        holder.setText(R.id.tv_win_rate, (item.expert.win_rate * 100).toInt().toString() + "%")
        holder.setText(R.id.tv_title, item.title)
        val time = FormatCurrentData.getTimeRange(item?.publish_time)
        holder.setText(R.id.tv_publish_time, time)
        holder.setText(R.id.tv_unlock_price, item.unlock_price.toString() + "金币")
        // plan_status is compared as a string. "0" and "1" each set their own background and label
        // on rl_no, while any other value, null included, hides rl_no.
        if (item.plan_status == "0") {//未开始
            holder.getView<View>(R.id.rl_no).background = holder.itemView.context.getDrawable(R.drawable.shape_half_corner_orange_10)
            holder.setGone(R.id.rl_no, false)
            holder.setText(R.id.tv_status, "未开始")
        } else if (item.plan_status == "1") {//进行中
            holder.getView<View>(R.id.rl_no).background = holder.itemView.context.getDrawable(R.drawable.shape_half_corner_blue_10)
            holder.setGone(R.id.rl_no, false)
            holder.setText(R.id.tv_status, "进行中")
        } else {//隐藏
            holder.setGone(R.id.rl_no, true)
        }
        //predictions
        item.predictions?.let {
            if (it.size != 0) {
                val time = DateUtil.allTimeToString2(it[0].match_timestamp)
                holder.setText(R.id.tv_time, time)
                // sport_id 1 gets the [足球] prefix and 2 gets [篮球]; any other id leaves
                // tv_content_title as it was.
                when (item.sport_id) {
                    1 -> {
                        holder.setText(R.id.tv_content_title, "[足球]" + it[0].event_short_name_zh + ":" + it[0].home_short_name_zh + "VS" + it[0].away_short_name_zh)
                    }
                    2 -> {
                        holder.setText(R.id.tv_content_title, "[篮球]" + it[0].event_short_name_zh + ":" + it[0].home_short_name_zh + "VS" + it[0].away_short_name_zh)
                    }
                }
            }
        }
        // Hides the rl_view divider on the last row only. With 5 items, the row at position 4
        // gives 4 + 1 == 5 and hides it, while positions 0 to 3 show it.
        if (holder.adapterPosition + 1 == this.items.size) {
            holder.setGone(R.id.rl_view, true)
        } else {
            holder.setGone(R.id.rl_view, false)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_red_form_scheme_expert_plan_list, parent)
    }
}
