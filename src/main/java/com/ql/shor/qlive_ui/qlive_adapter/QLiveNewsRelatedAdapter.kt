/*
 * Fills a related-news row with the litpic image, the title and the formatted publish time. Glide
 * is started from the adapter's own context.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveNews
import com.ql.shor.qlive_util.DateUtil

class QLiveNewsRelatedAdapter : BaseQuickAdapter<QLiveNews, QuickViewHolder>() {
    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: QLiveNews?) {
        item ?: return
        // Shows bg_rec_placeholder only if loading fails. There is no placeholder while the image
        // loads.
        Glide.with(context)
            .load(item.litpic)
            .apply(RequestOptions().error(R.mipmap.bg_rec_placeholder))
            .into(helper.getView<ImageView>(R.id.iv_image))
        helper.setText(R.id.tv_title, item.title)
        // pubdate is in seconds and is scaled to milliseconds for DateUtil.ms2Date. For example,
        // 1700000000 becomes 1700000000000.
        helper.setText(R.id.tv_time, DateUtil.ms2Date(item.pubdate.toLong() * 1000))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_news_related, parent)
    }
}
