/*
 * Shows one of several bill lists in a RecyclerView, with the bill kind read from an intent extra.
 * The kind chooses the analytics event, toolbar title and adapter mode, so initViews' title and
 * mode match the extra only once initView has stored it in viewModel.page. Paging state lives on
 * BillViewModel as autoLoad, token and hasMore. loadBills sets that state and triggers a fetch,
 * and the observer either replaces or appends rows. The observer then saves the response's context
 * as the cursor for the next page.
 */
package com.seldetia.app.reward.ui

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.helper.AppUtils
import app.reward.adapter.BillAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.databinding.ActivitySingleListBinding
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.reward.vm.BillViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import toast.ToastUtils2

/**
 * 我的账单页面
 */
class MineBillActivity : BaseMvvmActivity(R.layout.activity_single_list) {

    private val mBinding by viewBinding(ActivitySingleListBinding::bind)
    private val viewModel by viewModels<BillViewModel>()
    private lateinit var mAdapter: BillAdapter

    override fun initView() {
        // A missing extra gives 0, which falls through to the generic bill title.
        viewModel.page = intent.getIntExtra("extra_bill_type", 0)
        // Only kind 3 carries an island id, which is handed to the view model as lastId and
        // defaults to 0 when absent.
        if (viewModel.page == 3) {
            val islandId = intent.getLongExtra("is_island_id", 0);
            viewModel.lastId = islandId
        }
        // Kinds other than 1 and 2, including 3, report an empty event name.
        AppReportEventUtil.reportPageView(
            MyApplication.getAppContext(),
            when (viewModel.page) {
                1 -> "personalPage_more_wallet_bellMoney_bill"
                2 -> "personalPage_more_wallet_miles_bill"
                else -> ""
            }
        )
        loadBills(true)

        initObserver()
    }

    override fun initViews() {
        withToolbar {
            setTitleRes(
                when (viewModel.page) {
                    1 -> R.string.shell_bill
                    2 -> R.string.wechat_coin_bill
                    3 -> R.string.island_bill
                    else -> R.string.bill
                }
            )
        }

        val statusHint: StatusHintBuilder =
            StatusHintBuilder(this, R.drawable.ic_status_no_bg, R.string.no_bill)
                .horizontalBias(0.5f).applyConstraints()

        mAdapter = BillAdapter()
        mAdapter.setMode(viewModel.page)

        // The empty view is attached but kept off until a first load returns no rows, so no empty
        // hint shows before data arrives.
        mAdapter.setEmptyView(statusHint.getRootView())
        mAdapter.isUseEmpty = false
        // Load-more may trigger even when the first page does not fill the screen.
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = mAdapter
    }

    override fun initData2() {
        // Passing false keeps the saved token, so the next request continues from the last cursor.
        mAdapter.loadMoreModule.setOnLoadMoreListener { loadBills(false) }

        mAdapter.addChildClickViewIds(R.id.cl_copy)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val order = mAdapter.getItem(position)
            if (view.id == R.id.cl_copy) {
                AppUtils.copyText(this, order.orderNo);
                ToastUtils2.show("复制成功")
            }
        }
    }

    /**
     * true starts over by clearing the cursor and hasMore; false pages onward.
     */
    private fun loadBills(autoLoad: Boolean) {
        viewModel.autoLoad = autoLoad
        if (viewModel.autoLoad) {
            viewModel.token = null
            viewModel.hasMore = false
        }
        viewModel.loadAccountBills()
    }

    fun initObserver() {
        viewModel.billsLiveData.observeState(this) {

            onSuccess {
                // hasMore still reflects the previous response here, and a fresh load has reset it
                // to false, so a first page never reports load-more completion.
                if (viewModel.hasMore)
                    mAdapter.loadMoreModule.loadMoreComplete()

                // On a first load an empty result shows the empty view. In every empty case paging
                // stops and the cursor is cleared.
                if (it.list.isNullOrEmpty()) {
                    if (viewModel.autoLoad) {
                        //首页无数据时显示空布局
                        mAdapter.isUseEmpty = true
                        mAdapter.setList(arrayListOf())
                    }
                    viewModel.hasMore = false
                    viewModel.token = null
                    mAdapter.loadMoreModule.isEnableLoadMore = false
                    return@onSuccess
                }

                // A first page replaces the rows and scrolls to the top, while later pages append.
                // The non-null assertion holds because the empty case returned above.
                if (viewModel.autoLoad) {
                    mAdapter.setList(it.list)
                    mBinding.recyclerView.scrollToPosition(0)
                } else
                    mAdapter.addData(it.list!!)

                if (it.hasMore()) {
                    viewModel.hasMore = true
                    mAdapter.loadMoreModule.isEnableLoadMore = true
                } else {
                    viewModel.hasMore = false
                    mAdapter.loadMoreModule.isEnableLoadMore = false
                }
                // The response context becomes the cursor for the next loadBills(false).
                viewModel.token = it.context

            }

            onFailed { _, msg ->
                ToastUtils2.show(msg)
                // A failed first load only shows the toast. A failed later page also marks the
                // load-more footer as failed so it can be retried.
                if (!viewModel.autoLoad) mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

}
