/*
 * Serves a list of fragments to ViewPager2, one page per fragment in the order added.
 * createFragment returns the stored instance, so fragments should be added before the pager asks
 * for pages; addFragment itself does not notify the adapter.
 */
package com.seldetia.app.island.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class IslandPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    private val fragments = mutableListOf<Fragment>()

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }
}
