/*
 * Shows the island templates that IslandViewModel loads, first as a short preview and then, on
 * request, as the full list. initData2 attaches the observer and then asks the view model to load.
 * Each non-empty success passes through handleApply, is stored in islandMoulds, and fills the
 * adapter with at most two items while the icon view appears. Tapping the icon swaps in the stored
 * full list and hides the icon. Tapping a template reports it and then opens either the youth-mode
 * restriction screen or the island creation screen with that template.
 */
package com.seldetia.app.island.ui.activity.create

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.nav.AppNavigator
import app.prefs.MmkvStore
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.ApplyHelper
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.IslandMouldEntity
import app.ui.binding.ImageRecyclerBinding
import com.seldetia.app.island.ui.adapter.IslandMouldAdapter
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.vm.IslandViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.showView
import toast.ToastUtils2
import kotlin.math.min

class IslandMouldListActivity : BaseMvvmActivity(R.layout.is_activity_island_mould_list) {

    private val mBinding by viewBinding(ImageRecyclerBinding::bind)
    private val viewModel by viewModels<IslandViewModel>()

    private val adapter = IslandMouldAdapter(ArrayList())

    /**
     * Full filtered list used by the expand icon; stays null until the first non-empty successful
     * load.
     */
    private var islandMoulds: List<IslandMouldEntity>? = null

    private fun initObserver() {
        viewModel.islandMoulds.observeState(this) {
            onSuccess { it ->
                if (it.isNotEmpty()) {
                    val islandMoulds = handleApply(it)
                    this@IslandMouldListActivity.islandMoulds = islandMoulds
                    // Preview is capped at two: 5 templates show 2, and 1 template shows 1; the
                    // icon is shown in both cases.
                    adapter.setList(islandMoulds.take(min(2, islandMoulds.size)))
                    mBinding.iconImage.showView()
                }
            }
            onFailed { _, error ->
                ToastUtils2.show(error)
            }
        }
    }

    /**
     * ApplyHelper 生效时过滤掉 id 为 12 的模板
     * */
    private fun handleApply(islandMoulds: List<IslandMouldEntity>): List<IslandMouldEntity> {
        Logger.error("ApplyHelper:island handleApply")
        // When ApplyHelper is inactive, the same list instance is returned; otherwise a new list
        // keeps the original order minus the excluded entries.
        return if (!ApplyHelper.isApplying()) {
            islandMoulds
        } else {
            val newIslandMoulds = arrayListOf<IslandMouldEntity>()
            islandMoulds.forEach {
                if (it.islandMouldId != 12) {
                    newIslandMoulds.add(it)
                }
            }
            newIslandMoulds
        }
    }

    override fun initData2() {
        AppReportEventUtil.reportPageView(MyApplication.getInstance(), "homePage_control_createGroup_template")
        // The observer is attached before loadIslandMoulds is triggered.
        initObserver()
        intent.getLongExtra("is_game_title_id", 0L)
        viewModel.loadIslandMoulds()
    }

    override fun bindEvents() {
        adapter.setOnItemClickListener { adapter, _, position ->
            val islandMould = adapter.getItem(position) as IslandMouldEntity
            AppReportEventUtil.reportGroupFormworkCreate(this@IslandMouldListActivity, islandMould.islandMouldId)
            // When the stored youth-mode flag is set, the template is still reported, but creation
            // is redirected to the restriction screen.
            if (MmkvStore.getBoolean("youth_mode_open", false)) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(this@IslandMouldListActivity)
                return@setOnItemClickListener
            }
            AppNavigator.getInstance().gotoIslandCreate(this@IslandMouldListActivity, islandMould)
        }
        mBinding.iconImage.setDebouncedClickListener {
            // The icon only becomes visible after a non-empty success, so by the time it can be
            // tapped islandMoulds has been set.
            adapter.setList(islandMoulds)
            mBinding.iconImage.hideView()
        }
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.str_layout_add_group)
        }
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
    }
}
