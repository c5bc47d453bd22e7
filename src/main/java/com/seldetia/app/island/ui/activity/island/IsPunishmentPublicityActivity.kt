/*
 * Shows the punishment publicity list for one island, whose id comes from the "is_island_id" extra
 * and is 0 when that extra is absent. initView registers the observer on the view model's
 * punishmentPublicity state, then issues the first query. Pull-to-refresh and the adapter's
 * load-more both call the same loadData, and the observer puts each result into the adapter. The
 * refreshing flag is set by whichever trigger fired last and decides whether a failed query is
 * reported to the load-more module. Row buttons open an item's healthLink, and a footer link opens
 * the owner agreement page.
 */
package com.seldetia.app.island.ui.activity.island

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.helper.FastClickUtils
import app.nav.AppNavigator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IsPunishmentPublicityEntity
import app.ui.binding.RefreshListBinding
import com.seldetia.app.island.ui.adapter.IsPunishmentPublicityListAdapter
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vm.IslandViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.showToast
import java.util.ArrayList

class IsPunishmentPublicityActivity :
    BaseMvvmActivity(R.layout.activity_is_punishmen_publictity) {

    private val mBinding by viewBinding(RefreshListBinding::bind)
    private val viewModel by viewModels<IslandViewModel>()
    private val adapter = IsPunishmentPublicityListAdapter(ArrayList())
    private val map = HashMap<String, Any?>()

    private var islandId = 0L
    /**
     * Despite its name, this holds the hasMore value of the last successful response.
     */
    private var firstPage = true
    /**
     * True after a pull-to-refresh and false after a load-more request.
     */
    private var refreshing = false

    override fun initView() {
        islandId = intent.getLongExtra("is_island_id", 0L)
        initObserver()
        loadData()
    }

    override fun initData2() {
        adapter.addChildClickViewIds(R.id.tvChangeRank)
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            val item: IsPunishmentPublicityEntity = baseQuickAdapter.getItem(i) as IsPunishmentPublicityEntity
            when(view.id){
                R.id.tvChangeRank -> {
                    // The click goes on only when FastClickUtils.isFastClick() returns true;
                    // otherwise the lambda returns early.
                    if (!FastClickUtils.isFastClick()) return@setOnItemChildClickListener
                    // Rows with a null healthLink do nothing when tapped.
                    item.healthLink?.let {
                        IslandLinkHelper.handleLinkDefault(this, it.nullToEmpty())
                    }
                }
                else -> {

                }
            }
        }
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.is_title_punishment_publicity)
        }

        mBinding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            setOnRefreshListener{
                refreshing = true
                // The refresh indicator is closed at once rather than when the response arrives,
                // so a slow or failed query leaves no spinner running.
                mBinding.refreshLayout.finishRefresh()
                loadData()
            }
        }

        adapter.loadMoreModule.apply {
            setOnLoadMoreListener {
                // Clearing the flag here makes a failure of this request call loadMoreFail.
                refreshing = false
                loadData()
            }
        }

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@IsPunishmentPublicityActivity)
            adapter = this@IsPunishmentPublicityActivity.adapter
        }

        // Footer link that opens the island owner agreement page
        val clickFooterView = TextView(this).apply {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The footer gets 20dp above and 30dp below, converted to pixels.
            layoutParams.setMargins(0, com.blankj.utilcode.util.ConvertUtils.dp2px(20f), 0, com.blankj.utilcode.util.ConvertUtils.dp2px(30f))
            layoutParams.gravity = Gravity.CENTER

            text = getString(R.string.is_title_island_owner_agreement)
            setTextColor(context.getColor(com.seldetia.app.data.R.color.text_link))
            textSize = 15f
            setOnClickListener {
                AppNavigator.getInstance().gotoWebPageByUrl(
                    this@IsPunishmentPublicityActivity,
                    getString(R.string.is_title_island_owner_agreement),
                    "https://static.example/static_vue/animal_cross-island-owner-agreement.html"
                )
            }
            this.layoutParams = layoutParams
        }
        adapter.addFooterView(clickFooterView)

    }

    override fun onDestroy() {
        // Timers held by the adapter are stopped before the activity is torn down.
        adapter.cancelAllTimers()
        super.onDestroy()
    }

    private fun initObserver() {
        viewModel.punishmentPublicity.observeState(this) {
            onSuccess {
                // For example, hasMore false skips loadMoreComplete and leaves load-more disabled
                // below.
                firstPage = it.hasMore
                if (firstPage) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                // A null or empty list clears the adapter and turns on its empty view.
                if (it.list.isNullOrEmpty()) {
                    adapter.setList(ArrayList())
                    adapter.isUseEmpty = true
                } else {
                    // setList replaces the shown rows with this response rather than appending to
                    // them.
                    adapter.setList(it.list)
                    adapter.loadMoreModule.isEnableLoadMore = firstPage
                }
            }
            onFailed { code, message ->
                if (message != null) {
                    showToast(message)
                }
                // A failed refresh only shows the toast, while a failed load-more also marks the
                // load-more footer as failed.
                if (!refreshing) adapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    private fun loadData() {
        // No page or offset is passed, so every call asks for the data by island id alone.
        viewModel.queryPunishmentPublicity(
            islandId = islandId,
        )
    }

}
