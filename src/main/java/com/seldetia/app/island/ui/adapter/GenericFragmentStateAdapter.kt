/*
 * Feeds a ViewPager2. Each page is created by calling the supplied generator with the item at that
 * position and the position itself, and the page count is items.size. Callers change items
 * directly and must notify the adapter themselves.
 */
package com.seldetia.app.island.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * [T] 代表传递的数据类型
 */
class GenericFragmentStateAdapter<T> : FragmentStateAdapter {

    constructor(
        fragment: Fragment,
        generator: (T, Int) -> Fragment
    ) : super(fragment) {
        fragmentGenerator = generator
    }

    constructor(
        activity: FragmentActivity,
        generator: (T, Int) -> Fragment
    ) : super(activity) {
        fragmentGenerator = generator
    }

    val items = arrayListOf<T>()

    /**
     * Both constructors assign this before any page can be created.
     */
    lateinit var fragmentGenerator: (T, Int) -> Fragment


    override fun getItemCount(): Int {
        return items.size
    }

    override fun createFragment(position: Int): Fragment {
        // Throws if position is beyond items, so the items list and the adapter's notifications
        // must stay in step.
        return fragmentGenerator(items[position], position)
    }
}
