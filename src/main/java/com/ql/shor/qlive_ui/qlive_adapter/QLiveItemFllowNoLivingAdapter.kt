/*
 * Fills one row for a followed user who is not live: the avatar, nickname, fan count and a
 * horizontal nested list of recent_matchs. Each bind that has matches builds a new
 * LinearLayoutManager and a new QLiveFllowNoLivingBookingAdapter. It stores the adapter in the
 * public field and attaches it to the row's RecyclerView.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveAttentUser

class QLiveItemFllowNoLivingAdapter : BaseQuickAdapter<QLiveAttentUser, QuickViewHolder>() {
    /**
     * Holds the nested adapter from the most recent bind that had non-null recent_matchs. Every
     * such bind overwrites it, so it belongs to whichever row was bound last, not to any
     * particular row.
     */
    var mQLiveFllowNoLivingBookingAdapter: QLiveFllowNoLivingBookingAdapter? = null
    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: QLiveAttentUser?) {
        item ?: return
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.moren)
            )
            .load(item.avatar)
            .into(helper.getView<ImageView>(R.id.civ_avatar))
        helper.setText(R.id.tv_nickname, item.nick_name)
        helper.getView<TextView>(R.id.tv_attend_num).text = PQUtils.getNumStr(item.fans_count)
        // Null recent_matchs detaches the adapter, so a recycled row does not show the previous
        // user's matches. An empty but non-null list still gets an adapter, with no items.
        if (item.recent_matchs != null) {
            val rv = helper.getView<RecyclerView>(R.id.rv)
            // Setting a new layout manager on each bind replaces the one left by an earlier
            // binding of this recycled view.
            rv.layoutManager = LinearLayoutManager(
                helper.itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            mQLiveFllowNoLivingBookingAdapter = QLiveFllowNoLivingBookingAdapter()
            mQLiveFllowNoLivingBookingAdapter!!.submitList(item.recent_matchs)
            rv.adapter = mQLiveFllowNoLivingBookingAdapter
        } else {
            helper.getView<RecyclerView>(R.id.rv).adapter = null
        }
    }

    /**
     * Every view type uses the same layout.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_fllow_no_living_adapter, parent)
    }
}
