/*
 * Builds the shop gift pages at construction through buildGiftPages: eight gifts per page on a
 * four-column grid, with item_chat_gift rows. buildGiftPages and QLiveGiftItemAdapter keep one
 * checked gift across all pages. A click on an unchecked gift runs the shared select lambda, which
 * clears every other page, checks the clicked row and passes the gift on. The pager adapter only
 * attaches and detaches the prebuilt RecyclerViews, so page views and their checked rows persist
 * while swiping.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveChatGiftBean
import com.ql.shor.qlive_util.GridSpacingItemDecoration
import com.ql.shor.qlive_widget.MyRadioButton

/**
 * Pages of the shop gift list, 8 gifts (two rows of four) a page, like QLiveChatBagGiftPagerAdapter
 * for the bag. Checking a gift unchecks the gift checked before, on any page, and reports it.
 */
class QLiveChatGiftPagerAdapter(mContext: Context, giftList: List<QLiveChatGiftBean>) : PagerAdapter() {
    interface ActionListener {
        fun onItemChecked(bean: QLiveChatGiftBean?)
    }

    private var mActionListener: ActionListener? = null
    /**
     * The lambda reads mActionListener when a gift is checked, so a listener set after
     * construction still receives it.
     */
    private val mViewList: MutableList<RecyclerView> =
        buildGiftPages(mContext, giftList, 8, 4, R.layout.item_chat_gift) { mActionListener?.onItemChecked(it) }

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

/**
 * Splits the gifts into RecyclerView pages of [perPage] items on a [columns]-column grid. One
 * gift is checked at a time across all pages; [onChecked] gets each newly checked gift.
 */
internal fun buildGiftPages(context: Context, giftList: List<QLiveChatGiftBean>, perPage: Int, columns: Int,
                            itemLayout: Int, onChecked: (QLiveChatGiftBean) -> Unit): MutableList<RecyclerView> {
    val pages = ArrayList<RecyclerView>()
    val adapters = ArrayList<QLiveGiftItemAdapter>()
    val inflater = LayoutInflater.from(context)
    // Shared by every page adapter. The loop below fills adapters before any click can arrive, so
    // the clearing loop covers all pages. Other pages clear first, then the owner checks its row,
    // which leaves exactly one gift checked.
    val select: (QLiveGiftItemAdapter, Int) -> Unit = { owner, position ->
        for (adapter in adapters) {
            if (adapter !== owner) adapter.clearChecked()
        }
        owner.check(position)
        onChecked(owner.items[position])
    }
    var index = 0
    var page = 0
    // Example: 19 gifts with perPage 8 give subLists 0–7, 8–15 and 16–18 on pages 0, 1 and 2. An
    // empty list gives no pages.
    while (index < giftList.size) {
        // subList is a view on giftList, so the page shares the caller's beans, and the isChecked
        // and page writes land on them.
        val items = giftList.subList(index, minOf(giftList.size, index + perPage))
        for (gift in items) gift.page = page
        // Inflated without a parent; the pager attaches it in instantiateItem.
        val rv = inflater.inflate(R.layout.view_gift_page, null, false) as RecyclerView
        rv.layoutManager = GridLayoutManager(context, columns, GridLayoutManager.VERTICAL, false)
        rv.addItemDecoration(GridSpacingItemDecoration(columns, SizeUtils.dp2px(15f), false))
        val adapter = QLiveGiftItemAdapter(context, items, itemLayout, select)
        rv.adapter = adapter
        adapters.add(adapter)
        pages.add(rv)
        // index moves by perPage even after the shorter last page, which is what ends the loop.
        index += perPage
        page++
    }
    return pages
}

/**
 * One page of shop gifts: icon, title and price in coins, with a radio button that checks it.
 */
internal class QLiveGiftItemAdapter(
    private val context: Context,
    val items: List<QLiveChatGiftBean>,
    private val itemLayout: Int,
    private val onSelect: (QLiveGiftItemAdapter, Int) -> Unit
) : RecyclerView.Adapter<QLiveGiftItemAdapter.Vh>() {

    /**
     * Sets isChecked true at position and false everywhere else, notifying only rows whose flag
     * flips. Checking row 2 while row 5 was checked refreshes just rows 2 and 5.
     */
    fun check(position: Int) {
        for ((i, gift) in items.withIndex()) {
            if (gift.isChecked != (i == position)) {
                gift.isChecked = i == position
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Unchecks every checked row on this page; a page with nothing checked makes no notify calls.
     */
    fun clearChecked() {
        for ((i, gift) in items.withIndex()) {
            if (gift.isChecked) {
                gift.isChecked = false
                notifyItemChanged(i)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Vh =
        Vh(LayoutInflater.from(parent.context).inflate(itemLayout, parent, false))

    override fun onBindViewHolder(holder: Vh, position: Int) {
        val gift = items[position]
        Glide.with(context).load(gift.icon).into(holder.icon)
        // Each bind points the bean's view at this row's icon ImageView.
        gift.view = holder.icon
        holder.name.text = gift.title
        // Price followed by the 金币 coin label.
        holder.price.text = "${gift.price}金币"
        // Applies the stored flag on every bind, so a recycled holder shows the state of its new
        // gift.
        holder.radio.doChecked(gift.isChecked)
        val click = View.OnClickListener {
            // Clicking an already checked gift does nothing. The position is read at click time
            // through bindingAdapterPosition, not captured at bind.
            if (!gift.isChecked) onSelect(this, holder.bindingAdapterPosition)
        }
        holder.radio.setOnClickListener(click)
        holder.itemView.setOnClickListener(click)
    }

    /**
     * The !! calls make view creation throw if a row layout lacks icon, name, price or
     * radioButton. Both item_chat_gift and item_chat_gift_2 are used with this holder.
     */
    class Vh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
        val name: TextView = itemView.findViewById<TextView>(R.id.name)!!
        val price: TextView = itemView.findViewById<TextView>(R.id.price)!!
        val radio: MyRadioButton = itemView.findViewById<MyRadioButton>(R.id.radioButton)!!
    }
}
