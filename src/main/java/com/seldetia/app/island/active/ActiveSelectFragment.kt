/*
 * Shows a paged list of island activities, and tapping an entry opens the user list for that
 * activity within the stored channel. initViews reads the arguments, registers the observer and
 * starts the first fetch, then builds the adapter. The adapter's load-more calls fetchData(false),
 * and every response flows through activeListLiveData into initObserver, which replaces or appends
 * items. The view model carries the paging state shared by both paths: refreshing, hasMore and the
 * state cursor. A response stored in the companion can stand in for one fetch.
 */
package com.seldetia.app.island.active

import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import app.island.adapter.IslandActivityAdapter
import app.helper.ViewUtils
import app.nav.AppNavigator

import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IslandActivityEntity
import app.ui.binding.RecyclerListBinding10
import com.seldetia.app.island.ui.userdetail.vm.UserActiveListViewModel
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration

import toast.ToastUtils2

class ActiveSelectFragment : BaseMvvmFragment(R.layout.recycler_list10) {


    private val mViewBinding: RecyclerListBinding10 by viewBinding(RecyclerListBinding10::bind)

    private val viewModel by viewModels<UserActiveListViewModel>()

    /**
     * Null until initAdapter has run.
     */
    val adapter: IslandActivityAdapter?
        get() = mAdapter
    private var mAdapter: IslandActivityAdapter? = null
    /**
     * Only used for navigation; the island id goes to the view model instead.
     */
    private var channelId: Long = 0

    /**
     * Must run after mAdapter is assigned, or the listener and the RecyclerView adapter are both
     * null.
     */
    private fun setupRecyclerView() {
        mAdapter?.setOnItemClickListener { _, _, position ->
            val entity = mAdapter?.getItem(position)
            if (entity != null) {
                AppNavigator.getInstance().gotoActiveUserList(
                    mContext,
                    entity.islandId,
                    channelId,
                    entity.id,
                )
            }
        }
        mViewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(mActivity)
            adapter = mAdapter
            addItemDecoration(LinearVerticalDecoration(ViewUtils.dpToPx(10f).toInt(), 0))
        }
    }

    /**
     * The empty view is attached but disabled, so it stays hidden until a refresh returns no
     * items.
     */
    private fun initAdapter() {
        val builder = StatusHintBuilder(requireContext())
        builder.setIconRes(R.drawable.ic_islands_list_empty)
        builder.setTitleRes(R.string.islands_list_empty)
        mAdapter = IslandActivityAdapter(ArrayList()).apply {
            // Load-more fires when the list is within 5 items of its end, and also when the first
            // page does not fill the screen.
            loadMoreModule.preLoadNumber = 5
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            loadMoreModule.setOnLoadMoreListener {
                fetchData(false)
            }
            setEmptyView(builder.getRootView())
            isUseEmpty = false
        }
        setupRecyclerView()
    }

    override fun initViews() {
        loadArguments()
        initAdapter()
    }

    override fun initData() {
    }

    private fun loadArguments() {
        // The !! throws if the fragment has no arguments; newInstance always sets both ids.
        viewModel.islandId = arguments?.getLong(ARG_ISLAND_ID, 0)!!
        channelId = arguments?.getLong(ARG_CHANNEL_ID, 0)!!
        initObserver()
        fetchData(true)
    }

    /**
     * A refresh clears the state cursor and hasMore before requesting, so the observer treats the
     * response as a new first page.
     */
    private fun fetchData(isRefresh: Boolean) {
        viewModel.refreshing = isRefresh
        if (viewModel.refreshing) {
            viewModel.state = null
            viewModel.hasMore = false
        }
        // A cached first page is delivered once instead of requesting it
        val data = cachedResponse?.data
        // A cached response whose list is null or empty is ignored and left stored, and a normal
        // request is made.
        val hasData = data != null && data.list?.isNullOrEmpty() == false
        if (!hasData) {
            viewModel.loadActiveList(ISLAND_ACTIVE_SORT)
        } else {
            // Feeds the cached response through the same observer path, then clears it so it is
            // used once.
            viewModel.activeListLiveData.setValue(cachedResponse)
            cachedResponse = null
        }
    }

    override fun initListener() {
    }


    fun initObserver() {
        viewModel.activeListLiveData.observeState(this) {
            onSuccess {
                // A pending load-more is only ended when the previous response reported more
                // pages.
                if (viewModel.hasMore) {
                    adapter?.loadMoreModule?.loadMoreComplete()
                }
                if (!it.list.isNullOrEmpty()) {
                    if (viewModel.refreshing) {
                        adapter?.setList(it.list)
                        mViewBinding.recyclerView.scrollToPosition(0)
                    } else {
                        adapter?.addData(it.list!!)
                    }
                    if (it.hasMore()) {
                        viewModel.hasMore = true
                        adapter?.loadMoreModule?.isEnableLoadMore = true
                    } else {
                        viewModel.hasMore = false
                        adapter?.loadMoreModule?.isEnableLoadMore = false
                    }
                    // Context from this page becomes the cursor for the next request.
                    viewModel.state = it.context
                } else {
                    // An empty load-more page keeps the existing items; only a refresh shows the
                    // empty view.
                    if (viewModel.refreshing) {
                        adapter?.isUseEmpty = true
                        adapter?.setList(ArrayList())
                    }
                    viewModel.hasMore = false
                    viewModel.state = null
                    adapter?.loadMoreModule?.isEnableLoadMore = false
                }
            }
            // A failure shows the message and ends a pending load-more; the list, hasMore and state
            // are left as they were.
            onFailed { _, message ->
                if (!viewModel.refreshing) {
                    adapter?.loadMoreModule?.loadMoreFail()
                }
                ToastUtils2.show(message)
            }
        }
    }

    companion object {
        private const val ARG_ISLAND_ID = "is_island_id"
        private const val ARG_CHANNEL_ID = "is_channel_id"
        /**
         * Passed unchanged to loadActiveList on every request.
         */
        private const val ISLAND_ACTIVE_SORT = "5"

        /**
         * Held in the companion, so it outlives any one fragment, and the next instance whose
         * fetch finds a non-empty list there consumes it.
         */
        private var cachedResponse: ApiResponse<CommonListResultEntity<IslandActivityEntity>>? = null

        fun newInstance(islandId: Long, channelId: Long): ActiveSelectFragment {
            val fragment = ActiveSelectFragment()
            val bundle = Bundle()
            bundle.putLong(ARG_ISLAND_ID, islandId)
            bundle.putLong(ARG_CHANNEL_ID, channelId)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Has effect only if called before a fragment's fetch runs.
         */
        fun cacheResponse(response: ApiResponse<CommonListResultEntity<IslandActivityEntity>>?) {
            cachedResponse = response
        }
    }

}
