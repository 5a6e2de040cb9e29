/*
 * Binds followed-match entries into item_fllow_match rows: event and home/away names, both team
 * logos loaded by Glide with a placeholder, a follow icon picked from attented, and a status area
 * chosen by sport_id and status. Taps on the follow icon go to onAttendClickListener, which the
 * host sets; the adapter itself never changes the item's follow state. The divider is hidden on
 * the last row by comparing the holder's adapter position with the item count.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveMatchList
import com.ql.shor.qlive_util.DateUtil
import com.ql.shor.qlive_util.MyTextUtils
import com.ql.shor.qlive_widget.QLiveRedFormBasketBallStatus
import com.ql.shor.qlive_widget.QLiveRedFormFoodBallStatus
import de.hdodenhof.circleimageview.CircleImageView

class QLiveFllowMatchAdapter : BaseQuickAdapter<QLiveMatchList, QuickViewHolder>() {
    /**
     * Receives the bound item when tv_attented is tapped; while null, taps do nothing.
     */
    var onAttendClickListener: OnAttendClickListener? = null

    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: QLiveMatchList?) {
        if (item == null) return
        helper.setText(R.id.event_short_name_zh, item.matchevent.short_name_zh)
        helper.setText(R.id.home_short_name_zh, item.hometeam.name_zh)
        helper.setText(R.id.away_short_name_zh, item.awayteam.name_zh)
        // If a logo view lookup yields null, the elvis return ends the whole bind here, so the
        // follow icon, status area and click listener keep whatever this holder showed before.
        Glide.with(helper.itemView.context).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren)).load(item.hometeam.logo).into(helper.getView<CircleImageView>(R.id.home_logo) ?: return)
        Glide.with(helper.itemView.context).applyDefaultRequestOptions(RequestOptions().placeholder(R.mipmap.moren)).load(item.awayteam.logo).into(helper.getView<CircleImageView>(R.id.away_logo) ?: return)
        // Formatted once and shown only in the live branches, where status is 1.
        var time = DateUtil.allTimeToString2(item.time)
        // attented equal to "1" selects ic_favorite_pre; any other value, null included since
        // TextUtils.equals accepts null, selects ic_favorite.
        if (!TextUtils.equals(item.attented, "1")) {
            helper.setBackgroundResource(R.id.tv_attented, R.mipmap.ic_favorite)
        } else if (!MyTextUtils.isEmpty(item.attented) && TextUtils.equals(item.attented, "1")) {
            helper.setBackgroundResource(R.id.tv_attented, R.mipmap.ic_favorite_pre)
        }
        // Sport ids other than 1 and 2 leave tv_match and ll_status as this holder last showed
        // them.
        when (item.sport_id) {
            1 -> {
                // Status 1 shows ll_status with name and time; 0 and 2 through 13 show only
                // tv_match, e.g. status 4 puts QLiveRedFormFoodBallStatus.getName(4) there; any
                // other value changes nothing.
                val status = Integer.valueOf(item.status)
                if (status == 0 || status == 2 || status == 3 || status == 4 || status == 5 || status == 6 || status == 7 || status == 8 || status == 9 || status == 10 || status == 11 || status == 12 || status == 13) {
                    helper.setText(R.id.tv_match, QLiveRedFormFoodBallStatus.getName(Integer.valueOf(item.status)))
                    helper.getView<View>(R.id.tv_match).visibility = View.VISIBLE
                    helper.getView<View>(R.id.ll_status).visibility = View.GONE
                } else if (status == 1) {
                    helper.getView<View>(R.id.tv_match).visibility = View.GONE
                    helper.getView<View>(R.id.ll_status).visibility = View.VISIBLE
                    helper.setText(R.id.tv_match_status, QLiveRedFormFoodBallStatus.getName(Integer.valueOf(item.status)))
                    helper.setText(R.id.tv_match_time, time)
                }
            }
            // Same split using QLiveRedFormBasketBallStatus, but the tv_match range is 2 through
            // 15 and 0 is not handled, e.g. status 0 leaves both views as before.
            2 -> {
                val status = Integer.valueOf(item.status)
                if (status == 1) {
                    helper.getView<View>(R.id.tv_match).visibility = View.GONE
                    helper.getView<View>(R.id.ll_status).visibility = View.VISIBLE
                    helper.setText(R.id.tv_match_status, QLiveRedFormBasketBallStatus.getName(Integer.valueOf(item.status)))
                    helper.setText(R.id.tv_match_time, time)
                } else if (status == 2 || status == 3 || status == 4 || status == 5 || status == 6 || status == 7 || status == 8 || status == 9 || status == 10 || status == 11 || status == 12 || status == 13 || status == 14 || status == 15) {
                    helper.setText(R.id.tv_match, QLiveRedFormBasketBallStatus.getName(Integer.valueOf(item.status)))
                    helper.getView<View>(R.id.tv_match).visibility = View.VISIBLE
                    helper.getView<View>(R.id.ll_status).visibility = View.GONE
                }
            }
        }
        // Set on each bind, replacing the listener for the item this holder showed earlier, so a
        // tap reports the item bound now.
        helper.getView<View>(R.id.tv_attented).setOnClickListener {
            if (onAttendClickListener != null) {
                onAttendClickListener!!.onAttendClick(item)
            }
        }
        // Hides rl_view, the divider under the row, on the last row only. For example, with 5
        // items, the row at adapterPosition 4 gives 4 + 1 == 5, so it is hidden.
        helper.setGone(R.id.rl_view, helper.adapterPosition + 1 == items.size)
    }

    /**
     * Implemented by the host; item is declared nullable though this adapter only passes the
     * non-null bound item.
     */
    interface OnAttendClickListener {
        fun onAttendClick(item: QLiveMatchList?)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_fllow_match, parent)
    }
}
