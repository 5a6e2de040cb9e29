/*
 * Lists the user's red packets, each with a live countdown. Items come from the mutable list
 * passed in. onBindViewHolder computes the remaining time and runs one CountDownTimer per holder
 * that updates tv_time every second, and registers that timer in countDownMap. onFinishListener
 * fires when a timer ends, and also when an item is bound already expired. onItemListener receives
 * row clicks. Started timers keep running until cancelled, so call cancelAllTimers when the list
 * goes away.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.os.CountDownTimer
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveRedPacketMsg
import com.ql.shor.qlive_util.DateUtil
import com.ql.shor.qlive_util.TimeTools

class QLiveMyRedpacketAdapter(val context: Context?, private var mDatas: MutableList<QLiveRedPacketMsg>?) :
    RecyclerView.Adapter<QLiveMyRedpacketAdapter.ViewHolder>() {
    /**
     * Keyed by the hashCode of a holder's tvTime, so there is one entry per holder, and rebinding
     * a holder replaces its entry. Entries are never removed, not even by cancelAllTimers.
     */
    private val countDownMap: SparseArray<CountDownTimer>? =
        SparseArray<CountDownTimer>()//存放CountDownTimer的集合
    private var onFinishListener: OnFinishListener? = null
    private var onItemListener: OnItemListener? = null

    fun setOnFinishListener(onFinishListener: OnFinishListener?) {
        this.onFinishListener = onFinishListener
    }

    fun setOnItemListener(onItemListener: OnItemListener?) {
        this.onItemListener = onItemListener
    }

    override fun getItemCount(): Int {
        // A null or empty list counts as 0 items.
        return if (mDatas == null || mDatas?.isEmpty() == true) 0 else mDatas?.size ?: 0
    }

    /**
     * Captures the listener and list that exist when the holder is created. A setOnItemListener
     * call made after holders exist does not reach those holders. The list is the adapter's own
     * object, so items inserted by addItem are visible to clicks.
     */
    class ViewHolder(onItemListener: OnItemListener?, mDatas: List<QLiveRedPacketMsg>?, itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var tvTime: TextView
        /**
         * The timer currently driving this holder. It is cancelled before the holder is rebound.
         */
        var countDownTimer: CountDownTimer? = null
        init {
            tvTitle = itemView.findViewById<View>(R.id.tv_title) as TextView
            tvTime = itemView.findViewById<View>(R.id.tv_time) as TextView
            // Reads layoutPosition at click time, so the position reflects inserts made after the
            // bind.
            itemView.setOnClickListener { view ->
                if (onItemListener != null) onItemListener.onClick(
                    view,
                    layoutPosition,
                    if (mDatas == null) null else mDatas[layoutPosition]
                )
            }
        }
    }

    interface OnItemListener {
        fun onClick(view: View?, position: Int, projectc: QLiveRedPacketMsg?)
    }

    interface OnFinishListener {
        fun onFinish()
    }

    /**
     * New packets go on top. notifyItemInserted(0) shifts the existing rows down without rebinding
     * them all.
     */
    fun addItem(data: QLiveRedPacketMsg) {
        mDatas?.add(0, data)
        notifyItemInserted(0)
    }

    /**
     * Cancels every timer in the map. It clears neither the map nor each holder's countDownTimer
     * reference.
     */
    fun cancelAllTimers() {
        if (countDownMap == null) {
            return
        }
        Log.e("TAG", "size :  " + countDownMap!!.size())
        val size = countDownMap!!.size()
        for (i in 0 until size) {
            val cdt: CountDownTimer? = countDownMap!!.get(countDownMap!!.keyAt(i))
            cdt?.cancel()
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_redpacket_list, parent, false)
        return ViewHolder(onItemListener, mDatas, v)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // position must be within mDatas.
        val data: QLiveRedPacketMsg? = mDatas?.get(position)
        holder.tvTitle.setText(data?.getSender()?.getNick_name())
        // The remaining time is end (create_time_stamp + duration_seconds) minus now, treated as
        // seconds, and a missing field counts as 0. For example, a stamp of 1000, a duration of 60
        // and a now of 1030 leave 30, which becomes 30000 ms on the next line.
        var downTimes: Long = (data?.create_time_stamp ?: 0) + (data?.duration_seconds ?: 0) - DateUtil.getNowTimeTenByte()//红包剩余秒数
        downTimes *= 1000//间隔换算成毫秒
        Log.e("TAG", "data.getSender().getNick_name()->" + downTimes)
        // Cancelling first stops a recycled holder from having two timers writing into the same
        // tvTime.
        if (holder.countDownTimer != null) {
            holder.countDownTimer?.cancel()
        }
        if (downTimes > 0) {
            // Ticks every 1000 ms. l / 1000 truncates, so 29950 ms shows as 29 seconds.
            holder.countDownTimer = object : CountDownTimer(downTimes, 1000) {
                override fun onTick(l: Long) {
                    Log.e("TAG", data?.getSender()?.getNick_name().toString() + " :  " + l)
                    holder.tvTime.setText(TimeTools.getMinSecond(l / 1000))
                }

                // The listener gets no position or item, so it cannot tell which packet expired.
                override fun onFinish() {//倒计时完毕触发
                    if (onFinishListener != null) {
                        onFinishListener!!.onFinish()
                    }
                }
            }.start()
            countDownMap?.put(holder.tvTime.hashCode(), holder.countDownTimer)
        } else {
            // An already expired item shows zero and calls the listener at once. This happens on
            // every bind, so scrolling an expired row back into view fires it again.
            holder.tvTime.setText(TimeTools.getMinSecond(0L))
            if (onFinishListener != null) {
                onFinishListener!!.onFinish()
            }
        }
    }
}
