/*
 * Pages fragments in a FragmentPagerAdapter, pairing each fragment with a category by index. The
 * page count comes from mTitles. Page n shows mFragments[n] under mTitles[n].title, and getTabView
 * builds a custom item_header tab carrying the same title.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.ql.shor.R
import com.ql.shor.qlive_model.qlive_entity.QLiveLiveCategory

class QLiveTabFragmentAdapter(private val mFragments: List<Fragment>, private val mTitles: ArrayList<QLiveLiveCategory>, fm: FragmentManager, private val mContext: Context) : FragmentPagerAdapter(fm) {

    /**
     * The count comes from the titles, so mFragments needs at least as many entries, or getItem
     * fails with an index error.
     */
    override fun getCount(): Int {
        return mTitles.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position].title
    }

    fun getTabView(position: Int): View {
        // Inflating with a null parent means the root's layout params from item_header are not
        // applied.
        val v = LayoutInflater.from(mContext).inflate(R.layout.item_header, null)
        val tv = v.findViewById<View>(R.id.tv_header) as TextView
        tv.text = mTitles[position].title
        return v
    }
}
