/*
 * Shows a fragment listing activities to select: onCreate reads the island and channel ids from
 * the launching intent and places an ActiveSelectFragment built from them into the active_fragment
 * container, while initViews only sets the toolbar title.
 */
package com.seldetia.app.island.active

import android.os.Bundle

import app.helper.FragmentUtils

import com.seldetia.app.R
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity

class ActiveSelectActivity : BaseMvvmActivity(R.layout.activity_active_select) {

    override fun initViews() {
        withToolbar {
            setTitle("选择活动")
        }
    }

    override fun initView() {
    }

    override fun bindEvents() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An intent without either extra yields 0 for that id, which the fragment receives
        // unchanged.
        FragmentUtils.replaceFragment(
            supportFragmentManager,
            ActiveSelectFragment.newInstance(
                intent.getLongExtra(
                    "is_island_id",
                    0
                ), intent.getLongExtra("is_channel_id", 0)
            ),
            R.id.active_fragment
        )
    }
}
