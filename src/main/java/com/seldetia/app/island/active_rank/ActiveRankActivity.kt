/*
 * Shows three rank pages in a non-swipeable ViewPager2 with custom tab views, opened for the
 * island and channel ids passed in the intent. The pager is not built in initView; it is built
 * inside the callback from the channel-permission fetch, once onFinish has set admin. Tab clicks
 * only move the pager. The page-change callback then moves the highlight from the tab recorded in
 * selectedRank to the new page. The starting page comes from the rank-type extra.
 */
package com.seldetia.app.island.active_rank

import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import app.ui.binding.BannerTabBinding
import com.seldetia.app.island.active_rank.fragment.ActiveRankFragment
import com.seldetia.app.island.ui.adapter.GenericFragmentStateAdapter
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.permission.PermissionManager
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import theme.NightModeManager
import toast.ToastUtils2

class ActiveRankActivity : BaseMvvmActivity(R.layout.banner_tab) {

    private val vb by viewBinding(BannerTabBinding::bind)

    private var islandId: Long = 0
    private var channelId: Long = 0
    var admin = false
    /**
     * -1 matches no branch in updateRankSelection, so the first page selection only highlights and
     * clears nothing.
     */
    private var selectedRank = -1

    /**
     * Assigned only in initViewPager, which runs inside the permission callback, so it stays
     * uninitialized until that result arrives.
     */
    private lateinit var mAdapter: GenericFragmentStateAdapter<Int>


    override fun initView() {
        islandId = intent.getLongExtra("is_island_id", 0)
        channelId = intent.getLongExtra("is_channel_id", 0)
        checkAdminPermission()
    }

    override fun bindEvents() {
        vb.tabFirst.setDebouncedClickListener {
            vb.pager.setCurrentItem(0, true)
        }
        vb.tabSecond.setDebouncedClickListener {
            vb.pager.setCurrentItem(1, true)
        }
        vb.tabThird.setDebouncedClickListener {
            vb.pager.setCurrentItem(2, true)
        }
    }

    override fun initViews() {
        withToolbar {
            setTitle("活动榜单")
            resetToolbarStyle()
        }
    }

    override fun setupStatusBarWithToolbar() {
        ImmersionBar.with(this)
            .titleBarMarginTop(getToolbarHelper().getToolbar())
            .statusBarDarkFont(false)
            .init()
    }

    private fun checkAdminPermission() {
        PermissionManager.getInstance().fetchChannelPermission(channelId, object : ResultCallback<Long> {
            override fun onError(errorCode: Int, reason: String) {
                ToastUtils2.show(reason)
            }

            override fun onFinish(rs: Long) {
                val bits = PermissionBits.fromBits(rs)
                // Admin is true if any one of the three checked bits is set in the returned bit
                // mask.
                admin = bits.hasBit8() || bits.hasBit1() || bits.hasBit2()
                Logger.debugTagged("baize_active_rank", "init isAdmin:${admin}")
                initViewPager()
            }

        })
    }

    private fun initViewPager() {
        mAdapter = GenericFragmentStateAdapter<Int>(this) { req, _ ->
            ActiveRankFragment.newInstance(req, islandId, channelId)
        }

        // The pager does not save or restore its own state, so the page it shows is always set
        // from the intent extra.
        vb.pager.isSaveEnabled = false
        vb.pager.adapter = mAdapter
        // With three pages, a limit of 2 keeps every page attached once created.
        vb.pager.offscreenPageLimit = 2
        // Swiping is off, so only the tab click listeners change the page.
        vb.pager.isUserInputEnabled = false
        vb.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                Logger.debugTagged("baize_rank", "lastPos:${selectedRank} pos:${position}")
                // This must run before selectedRank is overwritten, because it reads the old value
                // to clear that tab; e.g. moving from 0 to 2 clears tabFirst, highlights tabThird,
                // then stores 2.
                updateRankSelection(position)
                selectedRank = position
            }
        })
        // Each item is the rank value handed to the fragment. The order must match tabFirst to
        // tabThird and rankToPageIndex.
        val pageData = listOf(0, 1, 2)
        mAdapter.items.addAll(pageData)
        mAdapter.notifyDataSetChanged()

        val initialRank = intent.getIntExtra("extra_rank_type", 0)
        vb.pager.setCurrentItem(rankToPageIndex(initialRank), false)
    }

    private fun updateRankSelection(pos: Int) {
        when (selectedRank) {
            0 -> setRankHighlight(vb.tabFirst, vb.iconFirst, false)
            1 -> setRankHighlight(vb.tabSecond, vb.iconSecond, false)
            2 -> setRankHighlight(vb.tabThird, vb.iconThird, false)
        }
        when (pos) {
            0 -> setRankHighlight(vb.tabFirst, vb.iconFirst, true)
            1 -> setRankHighlight(vb.tabSecond, vb.iconSecond, true)
            2 -> setRankHighlight(vb.tabThird, vb.iconThird, true)
        }
    }

    private fun setRankHighlight(v: View, icon: ImageView, selected: Boolean) {
        // The selected state drives the tab's appearance, while the icon is tinted white only when
        // selected and its tint is cleared otherwise.
        v.isSelected = selected
        if (selected) {
            icon.imageTintList = NightModeManager.getColorStateList(this, com.seldetia.app.data.R.color.white)
        } else {
            icon.imageTintList = null
        }
    }

    /** Maps the rank type extra to a page index; unknown types fall back to the first page. */
    private fun rankToPageIndex(rank: Int): Int {
        return when (rank) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 0
        }
    }
}
