/*
 * Shows each league entry in the same item_search_league_match row that QLiveSearchLeagueAdapter
 * uses, with the Chinese name and a Glide-loaded logo behind a placeholder. Null items are
 * skipped, and each bind reads only the item.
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
import com.ql.shor.qlive_model.qlive_entity.QLiveLeagueMatchBean

class QLiveSearchTeamScoreAdapter : BaseQuickAdapter<QLiveLeagueMatchBean.DataBean, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveLeagueMatchBean.DataBean?) {
        if (item == null) return
        holder.setText(R.id.tv_name, item.nameZh)
        // The request is bound to the adapter's context, not the row view's.
        Glide.with(context)
                .applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren))
                .load(item.logo)
                .into(holder.getView<ImageView>(R.id.iv_logo))
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_search_league_match, parent)
    }
}
