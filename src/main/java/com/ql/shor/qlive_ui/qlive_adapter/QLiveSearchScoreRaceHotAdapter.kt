/*
 * Shows the name of each race entry in a row of item_search_score_race_hot. onCreateViewHolder
 * inflates the row and onBindViewHolder sets tv_name. A null item returns early, leaving the
 * recycled row's earlier text.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveRaceBean

class QLiveSearchScoreRaceHotAdapter : BaseQuickAdapter<QLiveRaceBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveRaceBean?) {
        if (item == null) return
        holder.setText(R.id.tv_name, item.name)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_score_race_hot, parent)
    }
}
