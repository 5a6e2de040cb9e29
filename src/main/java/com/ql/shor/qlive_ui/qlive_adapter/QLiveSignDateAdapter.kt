/*
 * Draws a run of daily check-in rewards. Each item is only the coin amount, and each row's state
 * comes from adapter-wide fields. Rows before the checkin_nth-th day show as signed. That day
 * itself takes its look from checkin_nth_status, and later days show as unsigned. The fields are
 * set through the setters, which only store values, so rows reflect them once they are bound
 * again.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.ql.shor.R

class QLiveSignDateAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

    private var isCheckIn = 0
    /**
     * A 1-based day number compared against 0-based positions. With 3, positions 0 and 1 are
     * signed, position 2 follows the status, and positions 3 onward are unsigned. With 0, every
     * row is unsigned.
     */
    private var checkin_nth: Int = 0
    /**
     * "apply" draws the current day as signed, "supply" as 可补签 and "check" as 可签到. Any other value
     * sets nothing on that row apart from the coin text.
     */
    private var checkin_nth_status = ""
    private var signDate: Int = 1//签到的时间
    private var needFixSign = false

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        if (item == null) return
        // The coin text is the item prefixed with "+", so "10" shows as "+10".
        holder.setText(R.id.tv_coin, "+" + item.toString())
        when {
            // This branch must come before the next one. Otherwise position checkin_nth - 1, which
            // is also below checkin_nth, would be drawn as plainly signed and ignore the status.
            checkin_nth == holder.adapterPosition + 1 -> {//本条为下一条签到时间
                if (TextUtils.equals(checkin_nth_status, "apply")) {
                    holder.setText(R.id.tv_status, "已签到")
                    holder.setTextColor(R.id.tv_status, context.resources.getColor(R.color.sign_status))
                    holder.setBackgroundResource(R.id.lin_item, R.drawable.shape_corner_blue_25)
                    holder.setImageResource(R.id.iv_status, R.mipmap.ic_signed)
                    holder.setTextColor(R.id.tv_coin, context.resources.getColor(R.color.white))
                } else if (TextUtils.equals(checkin_nth_status, "supply")) {
                    holder.setText(R.id.tv_status, "可补签")
                    holder.setTextColor(R.id.tv_status, context.resources.getColor(R.color.color_FFA40F))
                    holder.setBackgroundResource(R.id.lin_item, R.drawable.shape_corner_blue_light_25)
                    holder.setImageResource(R.id.iv_status, R.mipmap.ic_no_sign)
                    holder.setTextColor(R.id.tv_coin, context.resources.getColor(R.color.coin_disable))
                } else if (TextUtils.equals(checkin_nth_status, "check")) {
                    holder.setText(R.id.tv_status, "可签到")
                    holder.setTextColor(R.id.tv_status, context.resources.getColor(R.color.color_CC8212))
                    holder.setBackgroundResource(R.id.lin_item, R.drawable.bg_sign_status_able)
                    holder.setImageResource(R.id.iv_status, R.mipmap.ic_no_sign)
                    holder.setTextColor(R.id.tv_coin, context.resources.getColor(R.color.coin_disable))
                }
            }
            // Reached only for positions up to checkin_nth - 2, because the earlier branch has
            // already taken position checkin_nth - 1.
            holder.adapterPosition < checkin_nth -> {//已签到
                holder.setText(R.id.tv_status, "已签到")
                holder.setTextColor(R.id.tv_status, context.resources.getColor(R.color.sign_status))
                holder.setBackgroundResource(R.id.lin_item, R.drawable.shape_corner_blue_25)
                holder.setImageResource(R.id.iv_status, R.mipmap.ic_signed)
                holder.setTextColor(R.id.tv_coin, context.resources.getColor(R.color.white))
            }
            else -> {//未签到
                holder.setText(R.id.tv_status, "未签到")
                holder.setTextColor(R.id.tv_status, context.resources.getColor(R.color.sign_status_disable))
                holder.setBackgroundResource(R.id.lin_item, R.drawable.shape_corner_blue_light_25)
                holder.setImageResource(R.id.iv_status, R.mipmap.ic_no_sign)
                holder.setTextColor(R.id.tv_coin, context.resources.getColor(R.color.coin_disable))
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.item_sign_date, parent)
    }

    /**
     * Only stores the day number. Rows already on screen keep their look until the adapter rebinds
     * them.
     */
    fun setCheckinNth(checkinNth: Int) {
        checkin_nth = checkinNth
    }

    fun setIsCheckIn(ischeckIn: Int) {
        isCheckIn = ischeckIn
    }

    /**
     * The value is compared exactly with TextUtils.equals, so case or spacing that differs from
     * "apply", "supply" or "check" matches no branch.
     */
    fun setCheckinNthStatus(checkinNthStatus: String) {
        checkin_nth_status = checkinNthStatus
    }

    fun setNeedFixSign(needFixSign: Boolean) {
        this.needFixSign = needFixSign
    }

    fun setSignDate(signDate: Int) {
        this.signDate = signDate
    }
}
