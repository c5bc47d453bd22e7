/*
 * Shows an island's health score on a dashboard gauge, with a paged list of score change records
 * below it. initView reads the island id from the intent, asks the view model for the score and
 * the first record page, and then subscribes to both results. initViews builds the adapter with
 * its header, empty view and divider. Each load-more calls loadData(false), which passes the
 * stored pageContext cursor to the view model. The record observer uses refreshing to choose
 * between replacing and appending rows, and hasMore to decide whether paging continues.
 */
package com.seldetia.app.island.ui.activity.island

import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bilibili.magicasakura.widgets.TintTextView
import com.seldetia.app.R
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.R as DataR
import app.ui.binding.DashboardBinding
import com.seldetia.app.island.ui.adapter.HealthRecordAdapter
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.vm.IsHealthScoreViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.custom.DashboardProgressView
import com.seldetia.app.ui.view.divline.LinearVerticalOverDrawDecoration
import com.gyf.immersionbar.ImmersionBar
import app.helper.ViewUtils
import theme.NightModeManager
import toast.ToastUtils2
import java.math.BigDecimal

class IsHealthScoreActivity : BaseMvvmActivity(R.layout.activity_is_health_score) {
    private val mBinding by viewBinding(DashboardBinding::bind)
    private val viewModel by viewModels<IsHealthScoreViewModel>()

    /**
     * Header row of the list, built on first access when setHeaderView runs; its padding values
     * are dp converted to pixels.
     */
    private val headerTv by lazy {
        TintTextView(this).apply {
            setPadding(
                ViewUtils.dpToPxInt(16).toInt(),
                ViewUtils.dpToPxInt(11).toInt(),
                ViewUtils.dpToPxInt(11).toInt(),
                ViewUtils.dpToPxInt(16).toInt()
            )
            setBackgroundResource(R.drawable.shape_solid_white_top_radio8_btn)
            setTextColor(ContextCompat.getColor(context, DataR.color.text_second_primary_2))
            text = "健康分变动记录"
        }
    }

    private lateinit var mAdapter: HealthRecordAdapter

    /**
     * Despite its name, this stays true while more pages may follow. It turns false once a
     * response has no more data, and from then on loadData(false) sends no request.
     */
    private var firstPage = true
    /**
     * Whether the pending request is a refresh, so that its result replaces the list instead of
     * being appended.
     */
    private var refreshing = true
    /**
     * Paging cursor taken from the last response; it is empty for the first page.
     */
    private var pageContext: String = ""

    /**
     * A refresh resets the cursor and the paging flag. A load-more after paging has ended only
     * disables load-more and returns without a request.
     */
    private fun loadData(refresh: Boolean) {
        refreshing = refresh
        if (refresh) {
            firstPage = true
            pageContext = ""
        } else if (!firstPage) {
            mAdapter.loadMoreModule.isEnableLoadMore = false
            return
        }
        viewModel.loadHealthRecords(pageContext)
    }

    private fun initObserver() {
        viewModel.getHealthScore().observeState(this) {
            onSuccess { healthScore ->
                if (healthScore.score > 0) {
                    // Rounds half up to one decimal before the color is picked, so 79.96 becomes
                    // 80.0 and is drawn green, and 59.94 becomes 59.9 and is drawn red.
                    val format = BigDecimal(healthScore.score).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
                    Logger.info("health_score score:${healthScore.score} format:$format")
                    val colorSegment = if (format < 60f) {
                        ContextCompat.getColor(this@IsHealthScoreActivity, R.color.common_red)
                    } else if (format < 80f) {
                        ContextCompat.getColor(this@IsHealthScoreActivity, R.color.common_yellow)
                    } else {
                        ContextCompat.getColor(this@IsHealthScoreActivity, DataR.color.common_green)
                    }
                    mBinding.dashboardProgressView.setProgressColor(colorSegment)
                    mBinding.dashboardProgressView.setProgress(format, true)
                }
            }

            onFailed { _, message ->
                ToastUtils2.show(message)
            }
        }
        viewModel.getRecordList().observeState(this) {
            onSuccess { healthScoreRecordList ->
                Logger.info("health_score healthScoreRecordList:${healthScoreRecordList.list}")
                // The load-more footer is marked complete only while paging is still open.
                if (firstPage) {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                healthScoreRecordList.list?.let {
                    if (it.isNotEmpty()) {
                        //如果列表不为空就把背景设置上
                        mBinding.dashboardHistoryAreaLayout.setBackgroundResource(R.drawable.shape_solid_white_btn_radio8)

                        // A refresh puts the whole page in place of the old rows; a load-more
                        // appends it.
                        if (refreshing) {
                            mAdapter.setList(healthScoreRecordList.list)
                        } else {
                            mAdapter.addData(it)
                        }
                        // When hasMore is false, paging closes, so any later loadData(false)
                        // returns early.
                        if (healthScoreRecordList.hasMore()) {
                            mAdapter.loadMoreModule.isEnableLoadMore = true
                        } else {
                            firstPage = false
                            mAdapter.loadMoreModule.isEnableLoadMore = false
                        }
                        // Stores the cursor that the next loadData(false) sends.
                        pageContext = healthScoreRecordList.context
                        return@onSuccess
                    }
                }

                // A null or empty page ends paging. On a refresh the list is cleared, the empty
                // view is enabled and the card background removed. An empty load-more page keeps
                // the rows already shown.
                firstPage = false
                if (refreshing) {
                    mAdapter.setList(ArrayList())
                    mAdapter.isUseEmpty = true
                    mBinding.dashboardHistoryAreaLayout.setBackgroundDrawable(null)
                }
            }

            onFailed { _, message ->
                ToastUtils2.show(message)
                // Only a failed load-more marks the footer as failed; a failed refresh only shows
                // the toast.
                if (!refreshing) mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    override fun initView() {
        // A missing extra gives island id 0. The id is set before the loads below so that they can
        // use it.
        viewModel.islandId = intent.getLongExtra("is_island_id", 0)
        viewModel.loadHealthScore()
        loadData(true)
        initObserver()
    }

    override fun initData2() {
        // Each load-more trigger continues from the stored cursor.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(false)
        }
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(R.string.health_score)
            getLeftIcon()?.imageTintList = NightModeManager.getColorStateList(this@IsHealthScoreActivity, DataR.color.white)
            setLeftIcon(R.drawable.ic_retro_help) {
                IslandLinkHelper.handleLinkDefault(this@IsHealthScoreActivity, "https://www.island-help.example/p/315083908112932864")
            }
            // The toolbar is reset after the help icon is set, and then gets a white back icon and
            // a white title.
            getToolbar()?.reset()
            getToolbar()?.apply {
                setNavigationIcon(R.drawable.icon_fanhui_white)
                setTitleTextColor(Color.WHITE)
            }
        }

        val statusHintBuilder = StatusHintBuilder(this, R.drawable.empty_share_menu, Color.WHITE)
        val hintView = statusHintBuilder.horizontalBias(0F).verticalBias(0.7f).applyConstraints()
        mAdapter = HealthRecordAdapter().apply {
            setEmptyView(hintView.getRootView())
            // The empty view stays hidden until a refresh returns no records.
            isUseEmpty = false
            // Load-more does not fire while the rows do not fill the screen.
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false
            setHeaderView(headerTv)
        }
        mBinding.dashboardRecycleView.apply {
            layoutManager = LinearLayoutManager(this@IsHealthScoreActivity)
            adapter = mAdapter
            addItemDecoration(LinearVerticalOverDrawDecoration(
                ViewUtils.dpToPxInt(1).toInt(),
                ContextCompat.getColor(this@IsHealthScoreActivity, DataR.color.black_reverse_trans_five),
                ViewUtils.dpToPxInt(16).toInt(),
                ViewUtils.dpToPxInt(16).toInt(),
                0,
                0
            ))
        }
    }

    /**
     * When called with the dashboard gauge, this reapplies its circle, progress text and title
     * colors from the current resources and redraws it.
     */
    override fun onSwipeBackView(view: View) {
        super.onSwipeBackView(view)
        if (view is DashboardProgressView) {
            view.setCircleBackgroundColor(getColor(DataR.color.health_score_circle_bg))
            view.setProgressTextColor(getColor(DataR.color.black_reverse))
            view.setTitleTextColor(getColor(R.color.black_reverse_semi_trans))
            view.invalidate()
        }
    }

    override fun setupStatusBarWithToolbar() {
        // Places the toolbar below the status bar, with light status bar icons on a green status
        // bar.
        ImmersionBar.with(this)
            .titleBarMarginTop(getToolbarHelper().getToolbar())
            .statusBarDarkFont(false)
            .statusBarColor(DataR.color.common_green)
            .init()
    }

    override fun setupStatusBar() {
    }
}
