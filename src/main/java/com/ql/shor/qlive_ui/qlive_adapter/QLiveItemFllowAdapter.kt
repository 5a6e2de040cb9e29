/*
 * Fills one row for a followed user who is live or has a recording: two Glide images, the hot
 * count, the anchor name and title, a status icon and an optional badge. onCreateViewHolder
 * inflates a single row layout, and onBindViewHolder fills it for each item. During the bind,
 * setBackDrawableColor tints the badge label. Every branch sets both the visibility and the
 * content of the status icon and the badge frame, because a recycled row keeps whatever its
 * previous binding left behind.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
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
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveAttentUser
import com.ql.shor.qlive_util.MyUserInstance

class QLiveItemFllowAdapter : BaseQuickAdapter<QLiveAttentUser, QuickViewHolder>() {
    /**
     * Tints the view's existing background, so the view must already have one. mutate() gives this
     * view its own drawable state, so the tint does not spread to other views that share the same
     * background resource. Color.parseColor throws IllegalArgumentException for a string it cannot
     * parse.
     */
    private fun setBackDrawableColor(v: View, colorString: String) {
        val drawable: Drawable = v.background
        val wrapDrawable = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(wrapDrawable, Color.parseColor(colorString))
        v.background = wrapDrawable
    }

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: QLiveAttentUser?) {
        // A null item returns early and leaves the row showing its previous binding.
        item ?: return
        // Loads the avatar with the moren placeholder and caches both the source and the
        // transformed image on disk.
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.moren)
            )
            .load(item.avatar)
            .into(helper.getView<ImageView>(R.id.frag_my_img_icon))

        // Loads the cover thumbnail the same way, but with the zhanwei placeholder.
        Glide.with(helper.itemView.context)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.zhanwei)
            )
            .load(item.live.thumb)
            .into(helper.getView<ImageView>(R.id.iv_cover))
        // The hot value goes through PQUtils.getNumStr for display.
        helper.getView<TextView>(R.id.tv_hot).text = PQUtils.getNumStr(item.live.hot)
        helper.getView<TextView>(R.id.tv_anchor_name).text = item.live.anchor.nick_name
        helper.getView<TextView>(R.id.tv_name).text = item.live.title
        val record = item.live.isRecord
        // Any nonzero livestream_source shows the animated live icon, whatever isRecord says. With
        // a source of 0, a record shows the gray icon, and otherwise the icon is hidden. For
        // example, source 0 with isRecord true gives a visible gray icon.
        if (item.live.livestream_source != 0) {
            helper.setImageResource(R.id.iv_going, R.drawable.gif_red_live)
            helper.setGone(R.id.iv_going, false)
        } else {
            if (record) {
                helper.setGone(R.id.iv_going, false)
                helper.setImageResource(R.id.iv_going, R.mipmap.ic_live_gray)
            } else {
                helper.setGone(R.id.iv_going, true)
                // Resource 0 clears the image, so a recycled row that is later made visible does
                // not show a stale icon.
                helper.setImageResource(R.id.iv_going, 0)
            }
        }

        // The badge appears only when badgeid > 0 and the lookup in MyUserInstance returns a bean.
        // For example, badgeid 0 hides fl_match without any lookup.
        val id = item.live.badgeid
        if (id > 0) {
            val badgeBean = MyUserInstance.getInstance()?.getBadgeBean(id)
            if (badgeBean != null) {
                helper.setGone(R.id.fl_match, false)
                // The badge icon loads with empty options: no placeholder and no disk-cache
                // setting.
                Glide.with(helper.itemView.context)
                    .applyDefaultRequestOptions(
                        RequestOptions()
                    )
                    .load(badgeBean.icon)
                    .into(helper.getView<ImageView>(R.id.iv_match))
                helper.setText(R.id.tv_match_name, item.live.badge_text)
                // A null bgcolor falls back to "#00000000", whose alpha is 00, so the label
                // background becomes fully transparent.
                setBackDrawableColor(
                    helper.getView(R.id.tv_match_name),
                    badgeBean.bgcolor ?: "#00000000"
                )
            } else {
                helper.setGone(R.id.fl_match, true)
            }
        } else {
            helper.setGone(R.id.fl_match, true)
        }
    }

    /**
     * Every view type uses the same layout, and the context parameter is not used.
     */
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_fllow_living_adapter, parent)
    }
}
