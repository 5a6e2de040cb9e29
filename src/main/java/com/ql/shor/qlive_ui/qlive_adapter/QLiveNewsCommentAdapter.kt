package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveNewsComment

/**
 * Comment rows under a news article. QLiveNewsComment carries no fields yet (comments are local
 * only, there is no endpoint), so each row shows the placeholder comment layout as is.
 */
class QLiveNewsCommentAdapter : BaseQuickAdapter<QLiveNewsComment, QuickViewHolder>() {
    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: QLiveNewsComment?) {
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_news_comment, parent)
    }
}
