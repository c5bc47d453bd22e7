/*
 * Hosts the dating square screen: it reads two Long island ids from the launching intent and hands
 * both to a DatingSquareFragment placed in the fragment container. The toolbar's back icon opens
 * the user's own social card screen for the same island instead of closing this activity.
 */
package com.seldetia.app.island.friends.datingsquare.activity

import android.os.Bundle
import com.seldetia.app.R
import com.seldetia.app.island.friends.datingsquare.fragment.DatingSquareFragment
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import app.nav.AppNavigator
import app.helper.FragmentUtils

class DatingSquareActivity : BaseMvvmActivity(R.layout.activity_simple_toolbar_content) {

    companion object {
        /**
         * Both keys are read with getLongExtra, so callers must put Long values; a missing or
         * differently typed extra yields 0. The other activities in this package also import
         * KEY_ISLAND_ID.
         */
        const val KEY_ISLAND_ID = "is_island_id"
        const val KEY_FRIENDSHIP_ISLAND_ID = "friendship_island_id"
    }

    /** Swipe-back is off here; the base class applies this while it sets up swipe-back in onCreate. */
    override fun isSwipeEnabledByDefault() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra gives 0, which is passed to the fragment unchanged.
        val islandId = intent.getLongExtra(KEY_ISLAND_ID, 0)
        val friendshipIslandId = intent.getLongExtra(KEY_FRIENDSHIP_ISLAND_ID, 0)
        FragmentUtils.replaceFragment(
            supportFragmentManager,
            DatingSquareFragment.newInstance(islandId, friendshipIslandId),
            R.id.fragmentContainer
        )
    }

    override fun initViews() {
        withToolbar {
            setTitle("交友广场")
            // Re-reads the island id from the intent at click time and navigates to the social
            // card screen.
            setLeftIcon(R.drawable.ic_back) {
                AppNavigator.getInstance().gotoMeSocialCard(
                    this@DatingSquareActivity,
                    intent.getLongExtra(KEY_ISLAND_ID, 0L)
                )
            }
        }
    }

    override fun initView() {
    }

    override fun initData2() {
    }
}
