/*
 * Binds each live-stream entry to a list row: cover, title, anchor nickname, formatted heat value,
 * a live-state icon and an optional badge. onBindViewHolder reads only the item and the badge
 * lookup on MyUserInstance. Each live-state and badge branch sets visibility explicitly, so a
 * recycled row never keeps the previous item's indicator or badge showing. setBackDrawableColor is
 * used only to tint the badge label's background.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.lib.model.QLiveHotLive
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.qlive_util.MyUserInstance

/**
 * 真人直播列表适配
 */
class QLiveRealLiveAdapter : BaseQuickAdapter<QLiveHotLive, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: QLiveHotLive?) {
        item ?: return
        // The cover caches both source and transformed images on disk and shows the zhanwei
        // placeholder until loading finishes.
        Glide.with(context)
                .applyDefaultRequestOptions(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.zhanwei))
                .load(item.thumb)
                .into(holder.getView<ImageView>(R.id.iv_cover))
        holder.getView<TextView>(R.id.tv_name).text = item.title
        // This is provisional text: it is replaced by badge_text when a badge is found below, and
        // otherwise the whole badge frame is hidden.
        holder.getView<TextView>(R.id.tv_match_name).text = item.title
        holder.getView<TextView>(R.id.tv_hot).text = PQUtils.getNumStr(item.hot)
        holder.setText(R.id.tv_anchor_name, item.anchor.nick_name)
        val isRecord = item.isRecord
        //是否有真人直播流地址
        if (item.livestream_source != 0) {
            // A non-zero stream source is checked before isRecord, so an item that is both live
            // and recorded shows the red live icon.
            holder.setImageResource(R.id.iv_going, R.drawable.gif_red_live)
                holder.setGone(R.id.iv_going, false)
        } else if (isRecord) {
                holder.setGone(R.id.iv_going, false)
            holder.setImageResource(R.id.iv_going, R.mipmap.ic_live_gray)
        } else {
                // When the item is neither live nor recorded, the indicator is hidden and its
                // image is cleared with resource 0.
                holder.setGone(R.id.iv_going, true)
            holder.setImageResource(R.id.iv_going, 0)
        }
        var badgeid = item.badgeid
        if (badgeid > 0) {
            // The badge appears only when badgeid is positive and the user instance returns a
            // matching badge. A null instance or an unknown id hides fl_match.
            var qliveLiveBadge = MyUserInstance.getInstance()?.getBadgeBean(badgeid)
            if (qliveLiveBadge != null) {
                holder.setGone(R.id.fl_match, false)
                Glide.with(context)
                    .applyDefaultRequestOptions(RequestOptions())
                    .load(qliveLiveBadge.icon)
                    .into(holder.getView<ImageView>(R.id.iv_match))
                holder.setText(R.id.tv_match_name, item.badge_text)
                // A missing bgcolor falls back to a fully transparent ARGB value, which leaves the
                // label untinted.
                setBackDrawableColor(
                    holder.getView<TextView>(R.id.tv_match_name),
                    qliveLiveBadge.bgcolor ?: "#00000000"
                )
            } else {
                holder.setGone(R.id.fl_match, true)
            }
        } else {
            holder.setGone(R.id.fl_match, true)
        }
    }



    private fun setBackDrawableColor(view: View, color: String) {
        var background = view.background
        // mutate() gives this view its own drawable state, so the tint does not spread to other
        // views sharing the same background resource. wrap() lets DrawableCompat apply the tint.
        // color must be a string Color.parseColor accepts, such as #RRGGBB or #AARRGGBB, or it
        // throws IllegalArgumentException.
        background = DrawableCompat.wrap(background.mutate())
        DrawableCompat.setTint(background, Color.parseColor(color))
        view.background = background
    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.home_item_2, parent)
    }
}
