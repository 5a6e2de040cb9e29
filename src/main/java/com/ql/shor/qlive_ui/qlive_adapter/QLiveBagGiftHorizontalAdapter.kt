/*
 * Shows a user's bag gifts in a RecyclerView and keeps one tapped gift selected at a time. Each
 * tap on an item's radio button goes through one shared click listener. It reads the position from
 * the button's tag, clears the earlier selection through cancelChecked, marks the new gift, pulses
 * its icon and reports the gift to the ActionListener. Selection state lives in each gift's
 * isChecked flag plus mCheckedPosition and mAnimView. Redraws pass a payload so only the radio
 * button is refreshed.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveChatGiftBean
import com.ql.shor.qlive_model.qlive_entity.QLiveUserBag
import com.ql.shor.qlive_widget.MyRadioButton
import com.ql.shor.qlive_widget.QLiveDrawableTextView

class QLiveBagGiftHorizontalAdapter(
    val mContext: Context,
    private val mInflater: LayoutInflater,
    private val mList: List<QLiveUserBag>?,
    coinName: String?
) : RecyclerView.Adapter<QLiveBagGiftHorizontalAdapter.Vh>() {
    private var mAnimView: View? = null
    /**
     * Index of the selected item, or -1 when none; cancelChecked treats any value outside 0 until
     * the list size as no selection.
     */
    private var mCheckedPosition = -1
    /**
     * Built once in init and reused for whichever icon is selected.
     */
    private val mAnimation: ScaleAnimation
    private var mOnClickListener: View.OnClickListener? = View.OnClickListener { v ->
        val position = v.tag as Int? ?: return@OnClickListener
        val gift: QLiveChatGiftBean =
            mList?.get(position)?.gift ?: return@OnClickListener
        // Tapping the already selected item does nothing, so a tap never unselects it.
        if (gift.isChecked) {
            return@OnClickListener
        }
        // onCancel fires only when cancelChecked found no in-range earlier selection; otherwise
        // the earlier item is unchecked and redrawn first.
        if (!cancelChecked()) {
            mActionListener?.onCancel()
        }
        gift.isChecked = true
        // The payload makes setData skip the image reload and only refresh the radio button.
        notifyItemChanged(position, "payload")
        // gift.view is the icon stored during the last full bind; if it is null, no animation
        // starts but the selection still applies.
        val view: View? = gift.view
        if (view != null) {
            view.startAnimation(mAnimation)
            mAnimView = view
        }
        // Example: with item 0 selected and item 2 tapped, item 0 is unchecked and redrawn,
        // mCheckedPosition goes to -1 and then 2, and onItemChecked receives item 2's gift.
        mCheckedPosition = position
        mActionListener?.onItemChecked(gift)
    }

    private var mActionListener: ActionListener? = null

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    // Clears the current selection; returns false when no valid position was selected.
    fun cancelChecked(): Boolean =
        if (mCheckedPosition >= 0 && mCheckedPosition < (mList?.size?:0)) {
            val gift: QLiveChatGiftBean? =
                mList?.get(mCheckedPosition)?.gift
            if (gift != null && gift.isChecked) {
                val view: View? = gift.view
                // Both branches stop the gift's own icon; when mAnimView is a different view, it
                // is dropped without being cleared.
                if (mAnimView == view) {
                    if (mAnimView != null) {
                        mAnimView!!.clearAnimation()
                    }
                } else {
                    view?.clearAnimation()
                }
                mAnimView = null
                gift.isChecked = false
                notifyItemChanged(mCheckedPosition, "payload")
            }
            // This reset runs even when the gift was already unchecked, so any in-range position
            // yields true.
            mCheckedPosition = -1
            true
        } else {
            false
        }

    override fun getItemCount(): Int = mList?.size?:0

    /**
     * Stops the running pulse, empties the list when it is mutable, and drops both listeners.
     */
    fun release() {
        if (mAnimView != null) {
            mAnimView!!.clearAnimation()
        }
        (mList as? MutableList)?.clear()
        mOnClickListener = null
        mActionListener = null
    }

    /**
     * Left empty because binding goes through the payload overload below.
     */
    override fun onBindViewHolder(vh: Vh, position: Int) {}
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        val view = mInflater.inflate(R.layout.item_chat_gift_2, parent, false)
        return Vh(mContext, mOnClickListener, view)
    }

    override fun onBindViewHolder(vh: Vh, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind; only the first payload is checked, and any
        // non-null value gives the light refresh.
        val payload = if (payloads.isEmpty()) null else payloads[0]
        vh.setData(mList?.get(position)?:return, position, payload)
    }

    interface ActionListener {
        fun onItemChecked(bean: QLiveChatGiftBean?)
        fun onCancel()
    }

    /**
     * Holds one row's views; the shared listener is set only on the radio button, so taps
     * elsewhere on the row do not select.
     */
    class Vh(
        val mContext: Context,
        onClickListener: View.OnClickListener?,
        itemView: View
    ) :
        RecyclerView.ViewHolder(itemView) {
        var mPrice: QLiveDrawableTextView
        var mName: TextView
        var mIcon: ImageView
        var ivGuardian: ImageView
        var ivAll: ImageView
        var mRadioButton: MyRadioButton

        fun setData(bean: QLiveUserBag, position: Int, payload: Any?) {
            if (payload == null) {
                Glide.with(mContext).load(bean.gift.icon).into(mIcon)
                // Stored so the click and cancel paths can later start or stop this icon's pulse.
                bean.gift.view = mIcon
                mName.setText("" + bean.gift.title + "x" + bean.amount)
                mPrice.setText("" + bean.gift.price + "金币")
                ivGuardian.visibility = View.GONE
                ivAll.visibility = View.GONE
            }
            // Set on every bind, full or partial, so the tag tracks the row's current position.
            mRadioButton.tag = position
            mRadioButton.doChecked(bean.gift.isChecked)
        }

        init {
            mIcon = itemView.findViewById<View>(R.id.icon) as ImageView
            ivGuardian = itemView.findViewById<View>(R.id.iv_guardian) as ImageView
            ivAll = itemView.findViewById<View>(R.id.iv_all) as ImageView
            mName = itemView.findViewById<View>(R.id.name) as TextView
            mPrice = itemView.findViewById<View>(R.id.price) as QLiveDrawableTextView
            mRadioButton = itemView.findViewById<View>(R.id.radioButton) as MyRadioButton
            mRadioButton.setOnClickListener(onClickListener)
        }
    }

    /**
     * Pulses between 90% and 110% size around the icon's centre; with REVERSE and INFINITE, each
     * 400 ms leg grows or shrinks, giving an 800 ms cycle until clearAnimation.
     */
    init {
        val decelerateInterpolator = AccelerateDecelerateInterpolator()
        mAnimation =
            ScaleAnimation(
                0.9f,
                1.1f,
                0.9f,
                1.1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
        mAnimation.interpolator = decelerateInterpolator
        mAnimation.duration = 400
        mAnimation.repeatMode = Animation.REVERSE
        mAnimation.repeatCount = Animation.INFINITE
    }
}
