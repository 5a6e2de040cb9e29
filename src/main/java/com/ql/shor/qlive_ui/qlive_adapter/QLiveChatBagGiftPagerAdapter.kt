/*
 * Splits the bag gifts into pages of eight and shows each page as a four-column RecyclerView grid
 * in a ViewPager. All page views are built in init, each with its own QLiveChatBagGiftAdapter.
 * instantiateItem and destroyItem only attach and detach these stored views. One listener shared
 * by all pages keeps at most one gift selected across them: it records the page of each new
 * selection, and when another page reports onCancel it clears the recorded page. Each gift is
 * stamped with its page index and a bag flag before display.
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

class QLiveChatBagGiftPagerAdapter(mContext: Context, giftList: List<QLiveUserBag>) : PagerAdapter() {
    interface ActionListener {
        fun onItemChecked(bean: QLiveChatGiftBean?)
    }

    /**
     * Outer listener that receives the gift of each new selection.
     */
    private var mActionListener: ActionListener? = null

    fun setActionListener(mActionListener: ActionListener?) {
        this.mActionListener = mActionListener
    }

    /**
     * One RecyclerView per page, indexed by page number and filled only in init.
     */
    private val mViewList: MutableList<RecyclerView>? = ArrayList()
    /**
     * Releases every page adapter, which stops its animation and clears its list.
     */
    fun release() {
        if (mViewList != null) {
            for (view in mViewList) {
                val adapter = view.adapter as QLiveChatBagGiftAdapter?
                adapter?.release()
            }
        }
    }

    /**
     * The page is only detached and stays in mViewList, so instantiateItem can add the same view
     * again.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(mViewList?.get(position))
    }

    override fun getCount(): Int {
        return mViewList?.size ?: 0
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mViewList?.get(position)
        if (view != null) {
            container.addView(view)
            return view
        }
        return container
    }

    /**
     * Matches because instantiateItem returns the page view itself as the key object.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    companion object {
        private const val GIFT_COUNT = 8
    }

    /**
     * Page of the current selection, or -1 before any; set by onItemChecked and read by onCancel.
     */
    private var mPage = -1
    init {
        // Rounds up: 20 gifts give 20/8 = 2 full pages plus one for the remainder 4, so 3 pages.
        var pager = giftList.size / GIFT_COUNT
        if (giftList.size % GIFT_COUNT > 0) pager++
        val inflater = LayoutInflater.from(mContext)
        val l = object : QLiveChatBagGiftAdapter.ActionListener {
            override fun onItemChecked(bean: QLiveUserBag?) {
                if (bean != null && bean.gift != null) {
                    mPage = bean.gift!!.page
                    if (mActionListener != null) {
                        mActionListener!!.onItemChecked(bean.gift)
                    }
                }
            }

            override fun onCancel() {
                // Only a recorded page within range is cleared; with mPage -1 nothing happens.
                if (mPage in 0..(mViewList!!.size - 1)) {
                    val vw = mViewList[mPage]
                    val adapter = vw.adapter as QLiveChatBagGiftAdapter?
                    adapter?.cancelChecked()
                }
            }
        }
        var index = 0
        for (i in 0 until pager) {
            val view = inflater.inflate(R.layout.view_gift_page, null, false)
            val vw = view as RecyclerView
            val gridLayoutManager = GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false)
            vw.layoutManager = gridLayoutManager
            if (vw.itemDecorationCount <= 0) {
                vw.addItemDecoration(GridSpacingItemDecoration(4, SizeUtils.dp2px(15f), false))
            }
            // Each page takes the next eight gifts, capped at the list end; with 20 gifts, page 2
            // takes indices 16 to 19.
            var size = index + GIFT_COUNT
            if (size > giftList.size) size = giftList.size
            val list: MutableList<QLiveUserBag> = ArrayList()
            while (index < size) {
                val item = giftList[index]
                // This page index is what onItemChecked later copies into mPage.
                item.gift!!.page = i
                item.gift!!.bag = "1"
                list.add(item)
                index++
            }
            val adapter = QLiveChatBagGiftAdapter(mContext, inflater, list, "金币")
            adapter.setActionListener(l)
            vw.adapter = adapter
            mViewList?.add(vw)
        }
    }
}
