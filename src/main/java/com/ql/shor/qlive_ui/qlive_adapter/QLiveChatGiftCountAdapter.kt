/*
 * Shows a fixed list of gift quantity labels in a RecyclerView and reports which one is tapped.
 * Binding stores each label in its row view's tag, and one shared click listener reads that tag
 * and passes it to the registered item-click listener, with 0 as the position.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ql.shor.R
import com.ql.shor.qlive_interfaces.QLiveOnItemClickListener

class QLiveChatGiftCountAdapter(context: Context?) :
    RecyclerView.Adapter<QLiveChatGiftCountAdapter.Vh>() {
    private var mOnItemClickListener: QLiveOnItemClickListener<String>? = null
    /**
     * The array order sets the row positions, and its size of 7 is the item count.
     */
    private val mArray = arrayOf("1", "10", "66", "88", "100", "520", "1314")
    private val mInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * A click on a row whose tag is still null, or made while no listener is set, does nothing.
     */
    private val mOnClickListener = View.OnClickListener { v ->
        val trackId = v.tag ?: return@OnClickListener
        if (null != mOnItemClickListener) {
            if (null != mOnItemClickListener) mOnItemClickListener!!.onItemClick(trackId as String?, 0)
        }
    }

    override fun getItemCount(): Int {
        return mArray.size
    }

    fun setOnItemClickListener(onItemClickListener: QLiveOnItemClickListener<String>?) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onBindViewHolder(vh: Vh, position: Int) {
        vh.setData(mArray[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(mOnClickListener, mInflater.inflate(R.layout.item_chat_gift_count, parent, false))
    }

    /**
     * setData casts the inflated root to TextView, so the item layout's root must be a TextView.
     */
    class Vh(mOnClickListener: View.OnClickListener, itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(mOnClickListener)
        }

        fun setData(text: String?) {
            // The shared click listener receives only the view, so the label must be stored here
            // for the listener to recover it.
            itemView.tag = text
            (itemView as TextView).text = text
        }
    }
}
