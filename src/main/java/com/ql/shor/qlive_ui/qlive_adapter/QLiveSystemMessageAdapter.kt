package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveSystemMeaasge

/**
 * One system message per row: its title (or the content when there is no title) and its time, in
 * the same row layout as the notifications.
 */
class QLiveSystemMessageAdapter : BaseQuickAdapter<QLiveSystemMeaasge, QuickViewHolder>() {
    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: QLiveSystemMeaasge?) {
        item ?: return
        helper.setText(R.id.tv_msg, if (item.title.isNullOrEmpty()) item.content ?: "" else item.title)
        helper.setText(R.id.tv_time, item.create_time ?: "")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_notify_message, parent)
    }
}
