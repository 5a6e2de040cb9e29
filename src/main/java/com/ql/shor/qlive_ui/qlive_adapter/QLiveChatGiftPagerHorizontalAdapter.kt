/*
 * Builds landscape pages through buildGiftPages with five gifts per page on five columns, so each
 * page is one row of item_chat_gift_2 items. Each newly checked gift goes to the ActionListener
 * read at check time. For 12 gifts the pages hold 5, 5 and 2. The pager only attaches and detaches
 * the prebuilt page views, so the single checked gift across pages persists while swiping.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveChatGiftBean

/**
 * Landscape pages of the shop gift list: one row of five gifts a page, in the wide item layout.
 */
class QLiveChatGiftPagerHorizontalAdapter(mContext: Context, giftList: List<QLiveChatGiftBean>) : PagerAdapter() {
    interface ActionListener {
        fun onItemChecked(bean: QLiveChatGiftBean?)
    }

    private var mActionListener: ActionListener? = null
    private val mViewList: MutableList<RecyclerView> =
        buildGiftPages(mContext, giftList, 5, 5, R.layout.item_chat_gift_2) { mActionListener?.onItemChecked(it) }

    fun setActionListener(mActionListener: ActionListener?) {
        this.mActionListener = mActionListener
    }

    override fun getCount(): Int = mViewList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(mViewList[position])
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`
}
