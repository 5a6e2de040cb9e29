/*
 * Backs a ViewPager with a fixed list of fragments, taking the page count and each page straight
 * from the list. FragmentStatePagerAdapter saves and destroys the state of pages that move away.
 */
package com.ql.shor.qlive_ui.qlive_adapter

import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class QLivePalyTabFragmentPagerAdapter(fm: FragmentManager, private var mlist: List<Fragment>) :
    FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return mlist.size
    }

    /**
     * Only delegates to the superclass.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
    }

    override fun getItem(position: Int): Fragment {
        return mlist[position]
    }
}
