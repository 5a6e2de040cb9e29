/*
 * Renders each time entry as a row with its text, an optional count badge and a colour that marks
 * the selected entry. Each bind reads only the item. A row therefore changes its look only when
 * its item's count or isSelected differs at the next bind.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveSearchTimeBean

class QLiveSearchScoreTimeAdapter : BaseQuickAdapter<QLiveSearchTimeBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveSearchTimeBean?) {
        if (item == null) return
        holder.setText(R.id.tv_name, item.text)
        // Only a positive count shows the badge: 3 shows "3", while 0 or a negative value hides
        // tv_count.
        if (item.count > 0) {
            holder.setGone(R.id.tv_count, false)
            holder.setText(R.id.tv_count, item.count.toString())
        } else {
            holder.setGone(R.id.tv_count, true)
        }
        // Both branches set the colour on every bind. A recycled row never keeps the selected
        // colour from an earlier item.
        if (item.isSelected) {
            holder.setTextColor(R.id.tv_name, holder.itemView.context.resources.getColor(R.color.match_tab_selected_color))
        } else {
            holder.setTextColor(R.id.tv_name, holder.itemView.context.resources.getColor(R.color.color_333333))
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_score_time, parent)
    }
}
