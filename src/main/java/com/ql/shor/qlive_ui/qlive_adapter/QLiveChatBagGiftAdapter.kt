/*
 * Shows one page of bag gifts in a grid, keeps at most one of them selected, and pulses the
 * selected gift's icon. Clicks arrive on each row's radio button, whose tag holds the row
 * position. The click handler clears any earlier selection on this page, or asks the listener to
 * clear one elsewhere. It then marks the new gift checked, starts the shared scale animation on
 * its icon and reports it. Selection state lives in each gift's isChecked flag together with
 * mCheckedPosition, and redraws pass a "payload" so only the radio button is refreshed.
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
import com.ql.shor.qlive_model.qlive_entity.QLiveUserBag
import com.ql.shor.qlive_widget.MyRadioButton
import com.ql.shor.qlive_widget.QLiveDrawableTextView

class QLiveChatBagGiftAdapter(val mContext: Context, private val mInflater: LayoutInflater, private val mList: MutableList<QLiveUserBag>?, coinName: String?) : RecyclerView.Adapter<QLiveChatBagGiftAdapter.Vh>() {
    /**
     * Index of the selected row in mList, or -1 when nothing on this page is selected; read and
     * reset by cancelChecked.
     */
    private var mCheckedPosition = -1

    /**
     * Icon view currently running mAnimation, kept so the animation can be stopped on cancel or
     * release.
     */
    private var mAnimView: View? = null
    private var mTitle: String? = null
    /**
     * One pulse animation built in init, reused for whichever icon is selected.
     */
    var mAnimation: ScaleAnimation? = null

    /**
     * Clears this page's selection by stopping the icon animation, unchecking the gift and
     * redrawing that row. Returns true whenever mCheckedPosition pointed at an existing row, even
     * if that gift was already unchecked. Returns false when it is -1 or past the list end.
     */
    fun cancelChecked(): Boolean {
        if (mCheckedPosition >= 0 && mCheckedPosition < (mList?.size ?: 0)) {
            val item = mList?.get(mCheckedPosition)
            if (item != null) {
                if (item.gift!!.isChecked) {
                    val view = item.gift!!.view
                    if (mAnimView === view) {
                        mAnimView?.clearAnimation()
                    } else {
                        view?.clearAnimation()
                    }
                    mAnimView = null
                    item.gift!!.isChecked = false
                    // The "payload" makes the bind skip reloading the icon and text and refresh
                    // only the radio button.
                    notifyItemChanged(mCheckedPosition, "payload")
                }
                mCheckedPosition = -1
                return true
            }
        }
        return false
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    /**
     * Callbacks to the owner: onItemChecked reports a new selection, and onCancel asks it to clear
     * a selection this page does not hold.
     */
    interface ActionListener {
        fun onItemChecked(bean: QLiveUserBag?)

        fun onCancel()
    }

    private var mActionListener: ActionListener? = null

    fun setActionListener(actionListener: ActionListener?) {
        mActionListener = actionListener
    }

    /**
     * Stops any running animation, empties the list and drops both listeners, so the adapter shows
     * nothing afterwards.
     */
    fun release() {
        if (mAnimView != null && mAnimView !== null) {
            mAnimView!!.clearAnimation()
        }
        mList?.clear()
        mOnClickListener = null
        mActionListener = null
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all binding.
     */
    override fun onBindViewHolder(vh: Vh, position: Int) {}
    override fun onBindViewHolder(vh: Vh, position: Int, payloads: List<Any>) {
        // A full bind has an empty payload list and gives null, which means a complete redraw;
        // notifyItemChanged with "payload" gives a partial one.
        val payload = if (payloads.isNotEmpty()) {
            payloads[0]
        } else {
            null
        }
        val item = mList?.get(position)
        if (item != null) {
            vh.setData(item, position, payload)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh {
        return Vh(mContext, mInflater.inflate(R.layout.item_chat_gift, parent, false), mOnClickListener)
    }

    /**
     * Handles a radio button click. With row 2 selected, tapping row 5 makes cancelChecked
     * unselect row 2, and row 5 is then checked, redrawn, animated and reported. With nothing
     * selected here, cancelChecked returns false and onCancel lets the owner clear another page.
     * Tapping a row that is already checked does nothing.
     */
    var mOnClickListener: View.OnClickListener? = View.OnClickListener { v: View ->
        val tag = v.tag
        tag ?: return@OnClickListener
        // The tag is the row position written in Vh.setData.
        val position = tag as Int
        val item = mList?.get(position)
        if (item != null && !item.gift!!.isChecked) {
            if (!cancelChecked()) {
                if (mActionListener != null && mActionListener !== null) {
                    mActionListener!!.onCancel()
                }
            }
            item.gift!!.isChecked = true
            notifyItemChanged(position, "payload")
            // The icon view is stored on the gift only during a full bind, so the pulse needs that
            // bind to have happened.
            if (item.gift!!.view != null && mAnimation != null) {
                item.gift!!.view?.startAnimation(mAnimation)
                mAnimView = item.gift!!.view
            }
            mCheckedPosition = position
            if (mActionListener != null && mActionListener !== null) {
                mActionListener!!.onItemChecked(item)
            }
        }
    }

    /**
     * 自定义ViewHolder
     */
    class Vh(val mContext: Context, itemView: View, mOnClickListener: View.OnClickListener?) : RecyclerView.ViewHolder(itemView) {
        var mIcon: ImageView

        var mName: TextView

        var mPrice: QLiveDrawableTextView

        var mRadioButton: MyRadioButton

        init {
            mIcon = itemView.findViewById(R.id.icon)
            mName = itemView.findViewById(R.id.name)
            mPrice = itemView.findViewById(R.id.price)
            mRadioButton = itemView.findViewById(R.id.radioButton)
            // Every row shares one listener; it finds the row through the position tag set in
            // setData.
            mRadioButton.setOnClickListener(mOnClickListener)
        }

        /**
         * A null payload means a full bind: the icon is loaded with Glide and stored on the gift
         * for animating, and the name ("title x amount") and price text are written. Every bind,
         * full or partial, refreshes the position tag and the checked state.
         */
        fun setData(bean: QLiveUserBag, position: Int, payload: Any?) {
            if (payload == null) {
                Glide.with(mContext).load(bean.gift!!.icon).into(mIcon)
                bean.gift!!.view = mIcon
                mName.text = bean.gift!!.title + "x" + bean.amount
                mPrice.text = bean.gift!!.price.toString() + "金币"
            }
            mRadioButton.setTag(position)
            mRadioButton.doChecked(bean.gift!!.isChecked)
        }
    }

    /**
     * Builds the pulse, which scales from 0.9 to 1.1 around the view centre over 400 ms. Repeat
     * mode 2 is Animation.REVERSE, so each cycle plays back, and repeat count -1 is
     * Animation.INFINITE.
     */
    init {
        val start: Float = 0.9f
        val end: Float = 1.1f
        val animation = ScaleAnimation(start, end, start, end, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        mAnimation = animation
        animation.interpolator = AccelerateDecelerateInterpolator()
        mAnimation?.duration = 400
        mAnimation?.repeatMode = 2
        mAnimation?.repeatCount = -1
    }
}
