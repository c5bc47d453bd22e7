/*
 * Shows a tabbed screen for one island with a ban list page and a mute list page in a ViewPager2,
 * switched through a CustomTabLayout. onCreate finishes the activity as soon as islandId is not
 * positive, before any view is inflated. Swiping is disabled, so tapping a tab is the only way to
 * change pages.
 */
package com.seldetia.app.island.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import app.island.config.IslandConstants
import app.ui.binding.TabPagerBinding3
import com.seldetia.app.island.ui.adapter.IslandPagerAdapter
import com.seldetia.app.island.ui.fragment.IslandBanUserListFragment
import com.seldetia.app.island.ui.fragment.IslandMuteUserFragment
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.ui.view.layout.CustomTabLayout

class IslandBanManagementActivity : IslandActivity() {

    lateinit var vb: TabPagerBinding3
    private val pagerAdapter = IslandPagerAdapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A zero or negative islandId returns here before vb is assigned, so no code on this path
        // may touch vb.
        if (0L >= islandId) {
            finish()
            return
        }
        this.vb = TabPagerBinding3.inflate(LayoutInflater.from(this))
        setContentView(vb.root)
        initViews()
        bindListeners()
    }

    private fun initViews() {
        setTitle(0x7f120307)
        vb.tabLayout.setData(IslandConstants.tabEntries)
        // handleTabSelected uses the tab index directly as the page index, so this fragment order
        // (0 ban list, 1 mute list) has to line up with the order of IslandConstants.tabEntries.
        pagerAdapter.addFragment(IslandBanUserListFragment.newInstance(islandId))
        pagerAdapter.addFragment(IslandMuteUserFragment.newInstance(islandId))
        vb.pager.adapter = pagerAdapter
        // With user input off, swipes do not change the page.
        vb.pager.setUserInputEnabled(false)
        vb.pager.setCurrentItem(0)
    }

    private fun bindListeners() {
        vb.tabLayout.setActionListener { index, tabItem ->
            handleTabSelected(this, index, tabItem)
        }
        vb.pager.registerOnPageChangeCallback(PageChangeListener())
    }

    companion object {
        /**
         * The companion has no instance, so the activity is passed in explicitly to reach its
         * pager.
         */
        private fun handleTabSelected(
            activity: IslandBanManagementActivity,
            index: Int,
            tabItem: CustomTabLayout.TabItem) {
            with(activity) {
                vb.pager.setCurrentItem(index)
            }
        }
    }

    class PageChangeListener: ViewPager2.OnPageChangeCallback(){

    }

}
