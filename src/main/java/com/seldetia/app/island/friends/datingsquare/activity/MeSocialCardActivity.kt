/*
 * Hosts MeSocialCardFragment for the island id taken from the shared intent key and titles the
 * toolbar. It overrides both status bar setups so that the status bar text is dark only when the
 * app is not in dark mode. The toolbar variant also registers the toolbar with ImmersionBar so it
 * is laid out below the status bar.
 */
package com.seldetia.app.island.friends.datingsquare.activity

import android.os.Bundle
import com.seldetia.app.R
import com.seldetia.app.island.friends.datingsquare.activity.DatingSquareActivity.Companion.KEY_ISLAND_ID
import com.seldetia.app.island.friends.datingsquare.fragment.MeSocialCardFragment
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.gyf.immersionbar.ImmersionBar
import app.helper.FragmentUtils
import app.helper.ThemeManager

class MeSocialCardActivity : BaseMvvmActivity(R.layout.activity_me_social_card) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives 0, which is passed into the fragment.
        val islandId = intent.getLongExtra(KEY_ISLAND_ID, 0)
        FragmentUtils.replaceFragment(
            supportFragmentManager,
            MeSocialCardFragment.newInstance(islandId),
            R.id.fragmentContainer
        )
    }

    override fun initViews() {
        withToolbar {
            setTitle("我的交友卡")
        }
    }

    override fun initView() {
    }

    override fun initData2() {
    }

    override fun setupStatusBar() {
        // Dark status bar text on a light theme and light text in dark mode keep the icons
        // readable.
        ImmersionBar.with(this)
            .statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
            .init()
    }

    override fun setupStatusBarWithToolbar() {
        ImmersionBar.with(this)
            .titleBar(getToolbarHelper().getToolbar())
            .statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
            .init()
    }

}
