/*
 * Binds recent-match entries into item_fllow_no_living_booking_adapter rows, showing the event
 * name, both short team names, the hour and minute of the match time from DateUtil.Hourmin2, and a
 * day label.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveRecentMatch
import com.ql.shor.qlive_util.DateUtil

class QLiveFllowNoLivingBookingAdapter : BaseQuickAdapter<QLiveRecentMatch, QuickViewHolder>() {
    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: QLiveRecentMatch?) {
        if (item == null) return
        helper.setText(R.id.tv_title, item.matchevent.short_name_zh)
        helper.setText(R.id.tv_home_team, item.hometeam.short_name_zh)
        helper.setText(R.id.tv_away_team, item.awayteam.short_name_zh)
        helper.setText(R.id.tv_time, DateUtil.Hourmin2(item.time))
        // When DateUtil.getTodayOrYesterday returns "0", the label is the fixed today text;
        // otherwise it is DateUtil.MonthDay2 of the time. Both end with a trailing space.
        helper.setText(R.id.tv_day, if (DateUtil.getTodayOrYesterday(java.lang.Long.valueOf(item.time)) == "0") "今天 " else DateUtil.MonthDay2(item.time) + " ")
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_fllow_no_living_booking_adapter, parent)
    }
}
