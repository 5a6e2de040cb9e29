/*
 * Splits the user's bag into pages of up to five items at construction. Each page is a five-column
 * RecyclerView from view_gift_page with its own QLiveBagGiftHorizontalAdapter. All page adapters
 * share one inner listener: a check stores the gift's page in mPage and forwards the gift outward,
 * and a cancel clears the check on the page held in mPage. Page views are built once and kept in
 * mViewList; instantiateItem and destroyItem only attach and detach them, so checked rows survive
 * paging.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveChatGiftBean
import com.ql.shor.qlive_model.qlive_entity.QLiveUserBag
import com.ql.shor.qlive_util.GridSpacingItemDecoration

/**
 * Landscape pages of the user's bag, five items a page, each page a QLiveBagGiftHorizontalAdapter.
 * Checking an item on one page clears the item checked on another page; the gift of the checked
 * item is reported, marked as a bag gift.
 */
class QLiveBagGiftPagerHorizontalAdapter(mContext: Context, giftList: List<QLiveUserBag>) : PagerAdapter() {
    /**
     * Receives each checked bag gift; the inner listener only forwards non-null gifts.
     */
    interface ActionListener {
        fun onItemChecked(bean: QLiveChatGiftBean?)
    }

    /**
     * Read when a check happens, so it may be set after construction.
     */
    private var mActionListener: ActionListener? = null
    private val mViewList: MutableList<RecyclerView> = ArrayList()
    /**
     * Page of the last checked gift; -1 until the first check.
     */
    private var mPage = -1

    fun setActionListener(mActionListener: ActionListener?) {
        this.mActionListener = mActionListener
    }

    init {
        val inflater = LayoutInflater.from(mContext)
        val l = object : QLiveBagGiftHorizontalAdapter.ActionListener {
            override fun onItemChecked(bean: QLiveChatGiftBean?) {
                if (bean != null) {
                    mPage = bean.page
                    mActionListener?.onItemChecked(bean)
                }
            }

            override fun onCancel() {
                // With mPage still -1, or beyond the last page, nothing is cleared.
                if (mPage in 0 until mViewList.size) {
                    (mViewList[mPage].adapter as QLiveBagGiftHorizontalAdapter?)?.cancelChecked()
                }
            }
        }
        var index = 0
        var page = 0
        // Walks the bag five entries at a time. Entries with a null gift still use a slot, so a
        // page may hold fewer than five, or none. For 12 entries, pages 0, 1 and 2 take indexes
        // 0–4, 5–9 and 10–11.
        while (index < giftList.size) {
            val list: MutableList<QLiveUserBag> = ArrayList()
            val end = minOf(giftList.size, index + GIFT_COUNT)
            while (index < end) {
                val item = giftList[index]
                // Stamps each gift with its page and bag "1". These writes change the caller's
                // QLiveUserBag objects, and the page is what onItemChecked later stores in mPage.
                item.gift?.page = page
                item.gift?.bag = "1"
                if (item.gift != null) list.add(item)
                index++
            }
            // Inflated without a parent; instantiateItem attaches it to the pager container later.
            val vw = inflater.inflate(R.layout.view_gift_page, null, false) as RecyclerView
            vw.layoutManager = GridLayoutManager(mContext, GIFT_COUNT, GridLayoutManager.VERTICAL, false)
            vw.addItemDecoration(GridSpacingItemDecoration(GIFT_COUNT, SizeUtils.dp2px(15f), false))
            val adapter = QLiveBagGiftHorizontalAdapter(mContext, inflater, list, "金币")
            adapter.setActionListener(l)
            vw.adapter = adapter
            mViewList.add(vw)
            page++
        }
    }

    override fun getCount(): Int = mViewList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList[position]
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Detaches the view but keeps it in mViewList for reuse.
        container.removeView(mViewList[position])
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    companion object {
        private const val GIFT_COUNT = 5
    }
}
