/*
 * Serves a fixed fragment list to a ViewPager through FragmentStatePagerAdapter; page count is the
 * list size and each position returns the fragment at that index.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class QLiveHomePagerAdapter(fm: FragmentManager, var fragments: List<Fragment>) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
