/*
 * Feeds a ViewPager2 from a caller-supplied list of Fragment instances: each page position returns
 * the fragment at that index, and the page count is the list size; setFragments swaps the list but
 * does not notify the adapter.
 */
package com.seldetia.app.island.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Description:viewPage2的适配器
 */
class FragmentPageAdapter(fragment: FragmentActivity, fragments: List<Fragment>) :
    FragmentStateAdapter(fragment) {
    private var fragments: List<Fragment>

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    fun setFragments(fragments: List<Fragment>) {
        this.fragments = fragments
    }

    init {
        this.fragments = fragments
    }
}
