/*
 * Shows a two-page medal wall for one island: one page lists every medal and the other lists the
 * user's own, with the total for each shown above a tab strip. initView reads the island id and
 * cast flag from the intent and starts both count queries on the shared view model. The observers
 * in initObserve store the returned totals in allCount and mineCount and write them into the
 * number views. bindEvents builds the two pages and tabs, and initData2 links the pager, tab
 * clicks and app-bar offset. currentTab is shared by all of these, so the selected count gets the
 * active gradient and the other gets the unselected colors.
 */
package com.seldetia.app.nft.ui

import nft.ui.NftFragmentStateAdapter
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.ColorUtils
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.databinding.ActivityPoapWallBinding
import app.analytics.AnalyticsFacade
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.nft.widget.AppBarStateChangeListener
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.custom.GradientTextView2
import com.seldetia.app.ui.view.layout.GradientTabLayout
import com.seldetia.app.util.ext.applyAntonFont
import com.seldetia.app.util.ext.setInvisible
import com.seldetia.app.util.ext.shareViewModels
import com.seldetia.app.util.ext.setShownByFlag
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import app.nav.AppNavigator
import toast.ToastUtils2

class PoapWallActivity : BaseMvvmActivity(R.layout.activity_poap_wall) {

    // Shared across screens under the "NftViewModel" store key
    private val nftViewModel 
            by shareViewModels<NftViewModel>("NftViewModel")

    private val binding by viewBinding(ActivityPoapWallBinding::bind)

    /**
     * Island id from the "is_island_id" extra, or 0 when the extra is absent. Both queries and
     * both pages receive it, so bindEvents relies on it already being set.
     */
    private var islandId = 0L
    private lateinit var vpAdapter: NftFragmentStateAdapter

    /**
     * Latest totals from the two queries. They stay 0 until a success arrives, and they feed the
     * count colors and the collapsed tab titles.
     */
    private var allCount = 0
    private var mineCount = 0

    /**
     * Index of the selected page: 0 is the all-medals list and 1 is the user's own, matching the
     * order of fragments.
     */
    private var currentTab = 0

    private var showPoapCast = false

    private val fragments = ArrayList<Fragment>()

    /**
     * Query parameters for the two lists. initView fills both with the same islandId, size and
     * context values.
     */
    private var paramsPoapWallAll: MutableMap<String, String> = HashMap()
    private var paramsPoapWallMine: MutableMap<String, String> = HashMap()


    private fun initObserve() {
        nftViewModel.queryAllPoapListResult.observeState(this) {
            onSuccess {
                // The all total is drawn active whenever it is nonzero, whichever tab is selected.
                binding.tvTotalNumber.applyCountColor(it.totalCount != 0)
                allCount = it.totalCount

                binding.tvTotalNumber.text = allCount.toString()
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
        nftViewModel.queryMinePoapListResult.observeState(this) {
            onSuccess {

                // The mine total is drawn active only while tab 1 is selected, and here there is
                // no zero check, so a total of 0 on tab 1 is still drawn active.
                if (currentTab == 1) {
                    binding.tvMineNumber.applyCountColor(true)
                } else {
                    binding.tvMineNumber.applyCountColor(false)
                }
                mineCount = it.totalCount

                binding.tvMineNumber.text = mineCount.toString()
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
    }


    /**
     * Recolors both numbers after a page change. The selected page's count is active only when
     * nonzero, and the other count is always inactive. Positions other than 0 and 1 change
     * nothing.
     */
    private fun updateCountColors(position: Int) {
        when (position) {
            0 -> {
                if (allCount == 0) {
                    binding.tvTotalNumber.applyCountColor(false)
                } else {
                    binding.tvTotalNumber.applyCountColor(allCount != 0)
                }
                binding.tvMineNumber.applyCountColor(false)
            }
            1 -> {
                if (mineCount == 0) {
                    binding.tvMineNumber.applyCountColor(false)
                } else {
                    binding.tvMineNumber.applyCountColor(mineCount != 0)
                }
                binding.tvTotalNumber.applyCountColor(false)
            }
        }
    }

    
    private var tabTitles: MutableList<String> = ArrayList()

    // Tab titles carry the counts only while the app bar is collapsed
    private fun updateTabTitles(showCounts: Boolean) {
        // The list is cleared first so repeated offset events don't append titles. For example,
        // with allCount 12 and showCounts true, the first title ends in " 12".
        tabTitles.clear()
        tabTitles.add(if (showCounts) "全部勋章 $allCount" else "全部勋章 ")
        tabTitles.add(if (showCounts) "我的勋章 $mineCount" else "我的勋章 ")
        val tabs = tabTitles.mapIndexed { index, title ->
            GradientTabLayout.TabItem(index, title)
        }
        // Passing currentTab keeps the same tab selected in the rebuilt strip.
        binding.tabLayout.setTabs(tabs, currentTab)
    }

    /**
     * Chooses the active gradient pair when isActive is true and the unselected pair otherwise,
     * resolving both ids to colors before applying them.
     */
    private fun GradientTextView2.applyCountColor(isActive: Boolean) {
        val startId = if (isActive) com.seldetia.app.data.R.color.color_6F8EFC_start else com.seldetia.app.data.R.color.color_tab_unselected_start
        val endId = if (isActive) com.seldetia.app.data.R.color.color_DA8CFF_end else com.seldetia.app.data.R.color.color_tab_unselected_end
        setGradientColors(
            ColorUtils.getColor(startId),
            ColorUtils.getColor(endId)
        )
    }

    override fun initView() {
        AnalyticsFacade.trackEvent(MyApplication.getInstance(), "group_imformation_medal")
        initObserve()

        islandId = intent.getLongExtra("is_island_id", 0L)

        showPoapCast = intent.getBooleanExtra("show_poap_cast", false)

        // Both maps get identical values; they differ only in which query receives them.
        paramsPoapWallAll["islandId"] = islandId.toString()
        paramsPoapWallAll["size"] = getPageSize().toString()
        paramsPoapWallAll["context"] = label
        paramsPoapWallMine["islandId"] = islandId.toString()
        paramsPoapWallMine["size"] = getPageSize().toString()
        paramsPoapWallMine["context"] = label
        nftViewModel.queryAllPoapList(paramsPoapWallAll)

        nftViewModel.queryMinePoapList(paramsPoapWallMine)

    }

    override fun initData2() {
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Runs on swipes and on programmatic page changes alike, keeping currentTab, the tab
            // strip and the count colors in step with the pager.
            override fun onPageSelected(position: Int) {
                currentTab = position
                binding.tabLayout.selectTab(position)
                binding.viewPager.setCurrentItem(position, true)
                updateCountColors(position)
            }
        })

        binding.llCast.setOnClickListener {
            showToast(R.string.click_cast_tips)
        }

        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                    appBarLayout: AppBarLayout,
                    state: AppBarStateChangeListener.State, i: Int
            ) {
                // i is the vertical offset. 0 means fully expanded, and a magnitude of at least
                // totalScrollRange means fully collapsed. Offsets in between leave the titles and
                // background unchanged.
                if (i == 0) {
                    updateTabTitles(false)

                    binding.flIvBg.showView()
                } else if (abs(i) >= binding.appBarLayout.totalScrollRange) {
                    updateTabTitles(true)

                    binding.flIvBg.setInvisible()
                }
            }
        })
    }

    override fun bindEvents() {
        withToolbar {
            setTitle(getString(R.string.poap_wall_title))
            setRightIcon(R.drawable.icon_rule_his) {
                AppNavigator.getInstance().gotoWebPageByUrl(
                        this@PoapWallActivity,
                        "",
                        "https://rules.example/p/390179707096068096 "
                )
            }
        }

        // The cast entry is visible only when the show_poap_cast extra was true.
        binding.llCast.setShownByFlag(showPoapCast)

        // Both counts start inactive until the queries report their totals.
        binding.tvMineNumber.applyCountColor(false)
        binding.tvTotalNumber.applyCountColor(false)

        binding.tvTotalNumber.applyAntonFont()
        binding.tvMineNumber.applyAntonFont()

        // This order fixes what each index means: 0 is all medals and 1 is the user's own.
        fragments.apply {
            add(PoapWallAllFragment.newInstance(islandId))
            add(PoapWallMineFragment.create(islandId))
        }
        vpAdapter = NftFragmentStateAdapter(this@PoapWallActivity, fragments)
        // The offscreen limit equals the page count, so both pages stay created while switching.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = vpAdapter

        // The initial titles carry no counts; updateTabTitles replaces them once the app bar
        // reaches an end.
        tabTitles.add("全部勋章")
        tabTitles.add("我的勋章")
        val tabs = tabTitles.mapIndexed { index, title ->
            GradientTabLayout.TabItem(index, title)
        }
        binding.tabLayout.setData(tabs)
        binding.tabLayout.bringToFront()
        binding.tabLayout.setActionListener(object : GradientTabLayout.OnTabClickListener {
            // Moving the pager to another page also fires onPageSelected, which repeats the same
            // sync and additionally calls selectTab.
            override fun onTabClick(position: Int, item: GradientTabLayout.TabItem) {
                currentTab = position
                binding.viewPager.setCurrentItem(position, true)
                updateCountColors(position)
            }
        })

    }
}
