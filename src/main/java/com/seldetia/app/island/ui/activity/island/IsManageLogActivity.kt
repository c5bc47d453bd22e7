/*
 * Shows a paged list of management log records for one island, with an optional filter by
 * operation or by operator. initView stores the island id on the view model, reports a page view,
 * requests the first page and subscribes to results. The view model's fromId and hasNext fields
 * are shared by loadLogs and the observer: loadLogs sets them before a request, and the observer
 * updates them from each response. A filter is picked in the bottom menu, chosen on a separate
 * filter screen, and returned through onActivityResult, which stores it on the view model and
 * reloads from the start.
 */
package com.seldetia.app.island.ui.activity.island

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.ac.IdNameEntity
import com.seldetia.app.data.entity.ac.IsManageLogEntity
import com.seldetia.app.data.entity.ac.UserFilterEntity
import app.ui.binding.RecyclerListBinding8
import com.seldetia.app.island.ui.adapter.IslandManageLogAdapter
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.vm.IsManageLogModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.BottomMenuOptionDialog
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import app.nav.AppNavigator
import toast.ToastUtils2

class IsManageLogActivity : BaseMvvmActivity(R.layout.activity_is_manage_log) {


    private val mBinding: RecyclerListBinding8 by viewBinding(RecyclerListBinding8::bind)
    private val mViewModel by viewModels<IsManageLogModel>()

    private lateinit var mAdapter:IslandManageLogAdapter

    /**
     * The first value of each pair is passed to the filter screen as the filter type; it matches
     * the resultType values 0 (by operation) and 1 (by operator) handled in onActivityResult.
     */
    private val mIdentityList= arrayListOf(
        0 to "按操作筛选",
        1 to "按操作者筛选",
    )

    private var moreDialog: BottomMenuOptionDialog<Pair<Int, String>>? = null


    override fun initView() {
        // The island id, defaulting to 0, is kept on the view model as cursor and is reused when
        // opening the filter and profile screens.
        mViewModel.cursor=intent.getLongExtra("is_island_id",0)
        AppReportEventUtil.reportPageView(MyApplication.getInstance(),"group_management_adminLog")
        loadLogs(true)
        observeLogs()
    }


    override fun initData2() {

        // Load-more calls onRefresh, which requests the page after the current fromId rather than
        // reloading from the start.
        mAdapter.loadMoreModule.setOnLoadMoreListener { onRefresh() }
        // Tapping the title text clears both filters and reloads from the first page.
        mBinding.titleText.setOnClickListener { onFilterClick(it) }
        mAdapter.addChildClickViewIds(R.id.ivHead, R.id.tvNick)
        mAdapter.setOnItemChildClickListener { _, view, position -> onItemChildClick(view, position) }
    }

    override fun bindEvents() {
        withToolbar {
            setTitleRes(R.string.operate_record)
            setActionTextClickable("筛选") {showMoreMenu() }
        }
        val statusHintBuilder = StatusHintBuilder(this, R.drawable.placeholder_no_permission, R.string.empty_filter_hint).applyConstraints()
        mAdapter =  IslandManageLogAdapter()
        mAdapter.setEmptyView(statusHintBuilder.getRootView())
        // The empty view stays hidden until a first-page load returns no items, so the placeholder
        // does not appear before any data has arrived.
        mAdapter.isUseEmpty = false
        mAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = true

        mBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@IsManageLogActivity)
            adapter = mAdapter
        }
    }

    private fun showMoreMenu() {
        // The dialog is built on first use and then reused, so its items and listener are set only
        // once.
        if (moreDialog == null) {
            moreDialog = BottomMenuOptionDialog(this, { it.second })
            moreDialog!!.setItems(mIdentityList)
            moreDialog!!.withActionListener { pair,_->
                AppNavigator.getInstance().gotoIsManageLogFilter(this,mViewModel.cursor,pair.first,getRequestCode())
            }
        }
        moreDialog?.show()
    }

    private fun observeLogs() {
        mViewModel.records.observeState(this) {
            onSuccess {
                if (mViewModel.hasNext) {
                    mAdapter.loadMoreModule.loadMoreComplete()
                }
                if (!it.list.isNullOrEmpty()) {
                    // fromId is replaced only after this check, so it still holds the cursor the
                    // request used. A value of 0 means a fresh load, so the list is replaced and
                    // scrolled to the top; otherwise the page is appended.
                    if (mViewModel.isFromIdZero()) {
                        mAdapter.setList(it.list)
                        mBinding.recyclerView.scrollToPosition(0)
                    } else {
                        mAdapter.addData(it.list!!)
                    }
                    if (it.hasMore()) {
                        mViewModel.hasNext = true
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        mViewModel.hasNext = false
                        mAdapter.loadMoreModule.isEnableLoadMore = false
                    }
                    // The next load-more request continues from the last id of this page.
                    mViewModel.fromId = it.lastId
                } else {
                    // An empty first page shows the empty view. An empty later page only ends
                    // paging, and fromId becomes null.
                    if (mViewModel.isFromIdZero()) {
                        mAdapter.isUseEmpty = true
                        mAdapter.setList(arrayListOf<IsManageLogEntity>())
                    }
                    mViewModel.hasNext = false
                    mViewModel.fromId = null
                    mAdapter.loadMoreModule.isEnableLoadMore = false
                }
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
                // The load-more footer is marked failed only for later pages; a failed first load
                // only shows the toast.
                if (!mViewModel.isFromIdZero()) mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    private fun onItemChildClick(view: View, position: Int) {
        val item = mAdapter.getItem(position)
        when(view.id){
            R.id.ivHead,R.id.tvNick->{
                AppNavigator.getInstance().gotoIsUserProfile(this,mViewModel.cursor, item.userId)
            }
            else->{}
        }
    }

    private fun loadLogs(isRefresh: Boolean) {
        if (isRefresh){
            // Resetting fromId to 0 makes the observer treat the response as a first page and
            // replace the list.
            mViewModel.fromId=0
            mViewModel.hasNext=false
        }
        mViewModel.loadOperateRecords()
    }

    // Loads the next page
    private fun onRefresh() {
        loadLogs(false)
    }

    // Request code for the log filter screen
    private val requestCode = 2111


    fun getRequestCode() = requestCode

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == getRequestCode() && resultCode == Activity.RESULT_OK && data != null) {

            val resultType = data.getIntExtra("is_type", -1)
            val extrasObject = data.getSerializableExtra("is_operate_filter")


            // For any other resultType, both filters are kept and nothing is reloaded, but the
            // header is still refreshed.
            when (resultType) {
                0->{
                    // as? yields null when the extra has another type, which leaves this filter
                    // unset. Each branch clears the other filter, so at most one filter is active.
                    mViewModel.operateAction=extrasObject as? IdNameEntity
                    mViewModel.manager=null
                    loadLogs(true)
                }
                1->{
                    mViewModel.operateAction=null
                    mViewModel.manager=extrasObject as? UserFilterEntity
                    loadLogs(true)
                }
            }
            updateFilterView()
        }
    }

    private fun updateFilterView() {
        if (mViewModel.operateAction==null&&mViewModel.manager==null)
        {
            mBinding.headerLayout.hideView()
        }
        else{
            mBinding.headerLayout.showView()
            // Because only one filter is set at a time, the label shows whichever one is active.
            if (mViewModel.operateAction!=null){
                mBinding.footerText.text="按操作筛选："+mViewModel.operateAction?.name
            }else{
                mBinding.footerText.text="按操作者筛选："+mViewModel.manager?.nickName
            }
        }
    }

    private fun onFilterClick(view: View) {
        mViewModel.operateAction=null
        mViewModel.manager=null
        updateFilterView()
        loadLogs(true)
    }
}
