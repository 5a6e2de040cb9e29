/*
 * Lists plain strings one per row, writing each into tv_name of item_search_score_history. A null
 * entry returns early, so a recycled row keeps the text it held before.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R

class QLiveSearchScoreHistoryAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        if (item == null) return
        holder.setText(R.id.tv_name, item)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_score_history, parent)
    }
}
