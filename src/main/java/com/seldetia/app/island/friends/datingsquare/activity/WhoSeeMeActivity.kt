/*
 * Shows a paged list of visitors for the id passed in the launching intent, with WhoSeeMeViewModel
 * fetching pages and VisitorVisitAdapter displaying them. initData2 stores the id, registers
 * observers and asks for the first page; the adapter's load-more listener asks for later pages
 * through the same loadData call. Each successful page is appended, its context is saved as the
 * view model's cursor, and load-more is turned off once hasMore is false. Tapping a row's avatar
 * or label opens a profile or card detail. A success on socialCardLiveData sends an analytics
 * event and loads again.
 */
package com.seldetia.app.island.friends.datingsquare.activity

import app.analytics.AnalyticsFacade
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.AppContext
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.R
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.island.friends.datingsquare.vm.WhoSeeMeViewModel
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.databinding.ActivityWhoSeeMeBinding
import friends.VisitorVisitAdapter
import app.helper.ViewUtils
import app.nav.AppNavigator
import toast.ToastUtils2

class WhoSeeMeActivity : BaseMvvmActivity(R.layout.activity_who_see_me) {
    private var adapter: VisitorVisitAdapter? = null
    private lateinit var mEmptyViewHolder: StatusHintBuilder
    private val viewModel: WhoSeeMeViewModel by viewModels()
    private val mViewBinding by viewBinding(ActivityWhoSeeMeBinding::bind)

    override fun initData2() {
        // If the extra is missing, the id becomes 0L rather than null.
        viewModel.userId =
            getIntent().getLongExtra("is_island_id", 0L)
        initObserver()
        loadData()
    }

    override fun initViews() {
        withToolbar {
            this.setTitle("谁看过我")
        }
        setupRecyclerView()
    }

    override fun bindEvents() {
    }

    private fun openProfileCard(
        cardId: Long
    ) {
        AppNavigator
            .getInstance()
            .gotoFriendCardDetail(
                this,
                viewModel.userId!!.toLong(),
                cardId
            )
    }

    fun initObserver() {
        viewModel.visitUserListLiveData
            .observeState(this) {
                onSuccess { result ->
                    showVisitorList(result)
                }
                onFailed { _, msg ->
                    ToastUtils2.show(msg)
                    // Marks the load-more footer as failed, so the adapter can offer another
                    // attempt instead of staying in its loading state.
                    adapter?.loadMoreModule?.loadMoreFail()
                }
            }
        viewModel.socialCardLiveData
            .observeState(this) {
                onSuccess {
                    reportVisitorEvent()
                    // The list is not cleared first, so this appends a page fetched with whatever
                    // cursor the view model holds.
                    loadData()
                }
                onFailed { _, msg ->
                    ToastUtils2.show(msg)
                }
            }
    }

    private fun loadData() {
        viewModel.loadVisitUserList()
    }

    private fun onLoadMoreRequested() {
        loadData()
    }

    private fun setupRecyclerView() {
        initAdapter()
        adapter?.addChildClickViewIds(R.id.txt_label, R.id.img_avatar)
        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            onItemChildClick(baseQuickAdapter, view, i)
        }
        val recyclerView: RecyclerView = mViewBinding.recyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setAdapter(this.adapter)
        recyclerView.addItemDecoration(
            LinearVerticalDecoration(
                ViewUtils.dpToPxInt(10).toInt(), 0
            )
        )
        // The empty view is built here and kept in mEmptyViewHolder so adjustEmptyViewHeight can
        // reach its root view later.
        var statusHintBuilder2 = StatusHintBuilder(this)
        statusHintBuilder2.setIconRes(R.drawable.icon_empty_message)
        statusHintBuilder2.setTitle("暂无申请")
        this.mEmptyViewHolder = statusHintBuilder2
        val petAdapter2 = this.adapter
        if (petAdapter2 != null) {
            petAdapter2.setEmptyView(statusHintBuilder2.getRootView())
            // This runs after setEmptyView. If the root view still has no layout params, its
            // height is left as it is.
            adjustEmptyViewHeight()
        }
    }

    private fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        // The item is looked up by adapter position. The later !! calls throw if the adapter is
        // null or the needed field is null.
        val visitor = adapter?.getItem(i)
        when (view.getId()) {
            // Avatar opens the visitor's profile, the button opens their social card
            R.id.img_avatar -> AppNavigator.getInstance().gotoIsUserProfile(
                this,
                viewModel.userId!!.toLong(),
                visitor?.uid!!
            )
            R.id.txt_label -> openProfileCard(visitor?.cardId!!)
        }
    }

    private fun reportVisitorEvent() {
        val context = AppContext.context
        // The groupId value is the view model's userId. It is null in the map if userId is null.
        AnalyticsFacade.trackEventWithParams(context, "friend_square_visitor", mapOf("groupId" to viewModel.userId))
    }

    private fun initAdapter() {
        adapter = VisitorVisitAdapter(ArrayList())
        // The adapter was just assigned, so this !! cannot fail.
        val loadMoreModule = adapter!!.loadMoreModule
        loadMoreModule?.setOnLoadMoreListener {
            onLoadMoreRequested()
        }
    }

    // Gives the empty view a fixed height so it is not collapsed inside the list
    private fun adjustEmptyViewHeight() {
        val layoutParams = mEmptyViewHolder.getRootView().getLayoutParams()
        if (layoutParams != null) {
            // 600 dp is converted to pixels, so the pixel height depends on screen density.
            layoutParams.height = 600f.dpToPx()
        }
    }

    private fun showVisitorList(result: CommonListResultEntity<VisitorEntity>) {
        // A null list adds no rows, but the cursor update and loadMoreComplete below still run.
        if (result.list != null) {
            adapter?.addData(result.list!!)
        }
        if (!result.hasMore) {
            // Nothing in this activity turns load-more back on. Loads started by a card success
            // can still append rows after this.
            adapter?.loadMoreModule?.isEnableLoadMore = false
        }
        // The cursor is stored only on success. After a failure, the next request reuses the
        // previous cursor.
        viewModel.cursor = result.context
        adapter?.loadMoreModule?.loadMoreComplete()
    }
}
