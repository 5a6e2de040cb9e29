/*
 * Serves a fixed list of fragments to a pager, and each position takes the title at the same index
 * in mTitles.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class QLiveBaseFragmentAdapter (private val mFragments: List<Fragment>,
                           private val mTitles: ArrayList<String>,
                           fm: FragmentManager)
    : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return mFragments.size
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    /**
     * mTitles needs an entry for every fragment position, or the lookup throws; an empty title
     * comes back as an empty string.
     */
    override fun getPageTitle(position: Int): CharSequence {
        val title = mTitles[position]
        return if (TextUtils.isEmpty(title)) {
            ""
        } else title
    }
}
