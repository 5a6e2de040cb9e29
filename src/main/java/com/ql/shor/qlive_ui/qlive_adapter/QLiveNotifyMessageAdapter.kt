/*
 * Builds a notification line from the sender's nickname followed by a text chosen by category, and
 * shows create_time unchanged.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup

import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveNotifyMsg

class QLiveNotifyMessageAdapter : BaseQuickAdapter<QLiveNotifyMsg, QuickViewHolder>() {
    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: QLiveNotifyMsg?) {
        item ?: return
        var msg: String = item.user.nick_name
        // Categories 1, 2 and 3 append a fixed suffix directly after the nickname, with no space.
        // Any other category shows only the nickname.
        when (item.category) {
            1 -> msg += "点赞了你的动态"
            2 -> msg += "评论你的动态"
            3 -> msg += "点赞了你的评论"
        }
        helper.setText(R.id.tv_msg, msg)
        helper.setText(R.id.tv_time, item.create_time)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_notify_message, parent)
    }
}
