/*
 * Opens the medal management screen for one island. initView reads the island id and poap-cast
 * flag from the launch intent and records an analytics event. Tapping the title opens the poap
 * wall with those values, and the toolbar's back icon goes to NFT wallet management.
 */
package com.seldetia.app.nft.ui

import by.kirich1409.viewbindingdelegate.viewBinding

import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.databinding.ActivityPoapManageBinding
import app.analytics.AnalyticsFacade
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity

import app.nav.AppNavigator

public class PoapManageActivity : BaseMvvmActivity(R.layout.activity_poap_manage) {
    private val vb by viewBinding(ActivityPoapManageBinding::bind)

    private var islandId = 0.toLong()
    private var showPoapCast = false

    override fun initView() {
        // Missing extras leave islandId at 0 and showPoapCast false, and those are the values the
        // title click passes on.
        islandId = intent.getLongExtra("is_island_id", 0)
        showPoapCast = intent.getBooleanExtra("show_poap_cast", false);

        AnalyticsFacade.trackEvent(
            MyApplication.getInstance(),
            "group_management_medal"
        )
    }

    override fun initData2() {
        vb.titleText.setOnClickListener {
            AppNavigator.getInstance().gotoPoapWall(this, islandId, showPoapCast)
        }
    }

    override fun bindEvents() {
        withToolbar {
            setTitle(getString(R.string.poap_manage))
            setLeftIcon(R.drawable.icon_back_24) {
                AppNavigator.getInstance().gotoNftWalletManagement(this@PoapManageActivity)
            }
        }
    }
}
