/*
 * Feeds a fixed, pre-built list of fragments to a ViewPager2, one page per list entry.
 */
package nft.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class NftFragmentStateAdapter(
    fragmentActivity: FragmentActivity,
    private val fragments: List<Fragment>,
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Returns the existing instance at position; any position outside 0 until fragments.size
     * throws IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size

}
