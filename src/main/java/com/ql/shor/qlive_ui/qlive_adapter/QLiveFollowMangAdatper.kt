/*
 * Binds followed-user entries into follow_mang_item rows: nickname, avatar, fans count and a
 * notification toggle. Tapping the avatar opens QLiveAnchorCenterFollowActivity only when
 * isExpertOrOperate is true, and tapping ll_attend hands the item to onAttendClickListener.
 * Tapping ll_notify sends attentAnchorNotify through HttpUtils, with third argument "0" to turn
 * reminders off or "1" to turn them on, chosen from the item's current isattentnotify. Only
 * onSuccess is handled, so the icon, text and item.isattentnotify change only after the server
 * accepts the request; a failed request leaves the row as it was.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.ql.lib.utils.PQUtils
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveAttentUser
import com.ql.shor.qlive_ui.qlive_activity.QLiveAnchorCenterFollowActivity
import com.ql.shor.qlive_util.HttpUtils

/**
 * 管理关注
 */
class QLiveFollowMangAdatper : BaseQuickAdapter<QLiveAttentUser, QuickViewHolder>() {

    /**
     * Set by the host to handle taps on ll_attend; while null, those taps do nothing.
     */
    var onAttendClickListener: OnAttendClickListener? = null
    override fun onBindViewHolder(helper: QuickViewHolder, position: Int, item: QLiveAttentUser?) {
        if (item == null) return
        helper.setText(R.id.tv_nickname, item.nick_name)
        Glide.with(helper.itemView.context).applyDefaultRequestOptions(
                RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.moren))
                .load(item.avatar).into(helper.getView<ImageView>(R.id.civ_avatar)!!)
        helper.getView<View>(R.id.civ_avatar)!!.setOnClickListener {
            if (item.isExpertOrOperate == true) {
                // Both the "data" and "id" extras carry the same item.id.
                helper.itemView.context.startActivity(Intent(helper.itemView.context, QLiveAnchorCenterFollowActivity::class.java)
                        .putExtra("data",item.id).putExtra("id", item.id))
            }
        }
        // tv_sign shows fans_count as text produced by PQUtils.getNumStr.
        helper.getView<TextView>(R.id.tv_sign)!!.text = PQUtils.getNumStr(item.fans_count )

        // Only isattentnotify equal to 1 shows the ring-on state; any other value, 0 included,
        // shows the off state.
        if (item.isattentnotify == 1) {
            helper.getView<ImageView>(R.id.iv_notify)!!.setImageResource(R.mipmap.iv_ring_turn_on)
            helper.getView<TextView>(R.id.tv_notify)!!.text = "提醒已开"
            helper.getView<TextView>(R.id.tv_notify)!!.setTextColor(Color.parseColor("#999999"))
        } else {
            helper.getView<ImageView>(R.id.iv_notify)!!.setImageResource(R.mipmap.iv_ring_turn_off)
            helper.getView<TextView>(R.id.tv_notify)!!.text = "提醒已关"
            helper.getView<TextView>(R.id.tv_notify)!!.setTextColor(Color.parseColor("#666666"))
        }
        helper.getView<View>(R.id.ll_attend)!!.setOnClickListener {
            if (onAttendClickListener != null) {
                onAttendClickListener!!.onAttendClick(item)
            }
        }
        // The flag is read when the tap happens, not at bind time, so after a successful toggle
        // the next tap sends the opposite request.
        helper.getView<View>(R.id.ll_notify)!!.setOnClickListener {
            if (item.isattentnotify == 1) {
                // Arguments "1", "0" ask to turn the reminder off; the UI then switches to the off
                // icon, text and colour.
                HttpUtils.getInstance().attentAnchorNotify(item.id, "1", "0",object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        if (context == null) return
                        helper.getView<ImageView>(R.id.iv_notify)!!.setImageResource(R.mipmap.iv_ring_turn_off)
                        helper.getView<TextView>(R.id.tv_notify)!!.text = "提醒已关"
                        helper.getView<TextView>(R.id.tv_notify)!!.setTextColor(Color.parseColor("#666666"))
                        // Storing the new flag on the item makes a later rebind show the same
                        // state the callback just drew.
                        item.isattentnotify = 0
                    }
                })
            } else {
                HttpUtils.getInstance().attentAnchorNotify(item.id, "1", "1",object : StringCallback() {
                    override fun onSuccess(response: Response<String?>?) {
                        if (context == null) return
                        helper.getView<ImageView>(R.id.iv_notify)!!.setImageResource(R.mipmap.iv_ring_turn_on)
                        helper.getView<TextView>(R.id.tv_notify)!!.text = "提醒已开"
                        helper.getView<TextView>(R.id.tv_notify)!!.setTextColor(Color.parseColor("#999999"))
                        item.isattentnotify = 1
                    }
                })

            }

        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        return QuickViewHolder(R.layout.follow_mang_item, parent)
    }

    interface OnAttendClickListener {
        fun onAttendClick(item: QLiveAttentUser?)
    }
}
