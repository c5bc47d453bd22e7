/*
 * Shows the user's own POAP items for one island in a paged two-column grid and lets the user
 * switch which item is worn. Pages are requested through NftViewModel.queryMinePoapList with a
 * size and a context cursor. requestList sets isFirstPage before each call, and the result
 * observer reads it to decide whether to replace or append items. Tapping the wear icon stores
 * selectedPosition and calls wearPoap, and on success the wearPoapResult observer rewrites the
 * item statuses locally. A first-page reload runs on every onResume and on each
 * "refresh_mine_popa_list" event.
 */
package com.seldetia.app.nft.ui

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import nft.ui.PoapCardAdapter
import nft.ui.PoapItemIdDiffCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.nft.PoapItemEntity
import com.seldetia.app.databinding.FragmentPoapWallBinding
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.shareViewModels
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.nav.AppNavigator
import toast.ToastUtils2

class PoapWallMineFragment : BaseMvvmFragment(R.layout.fragment_poap_wall) {

    private val vb by viewBinding(FragmentPoapWallBinding::bind)

    private val viewModel by shareViewModels<NftViewModel>("NftViewModel")
    private val adapter = PoapCardAdapter()
    /**
     * Reused across requests: islandId is set once in initData, while size and context are
     * overwritten by every requestList call.
     */
    private val requestParams = HashMap<String, String>()
    private var islandId: Long = 0L
    /**
     * Written by requestList just before each query so the list observer knows whether to replace
     * or append.
     */
    private var isFirstPage = true
    /**
     * The last hasMore from the server; it is reset to true for a first-page request and checked
     * before loading more.
     */
    private var hasMore = true
    /**
     * Index of the item whose wear icon was last tapped; the wear observer ignores the result
     * while this is still -1.
     */
    private var selectedPosition = -1


    /**
     * The event's boolean is ignored, so any post reloads from the first page.
     */
    private fun onRefreshEvent(isSuccess: Boolean?) {
        requestList(isFirstPage = true)
    }

    override fun initData() {
        initObserve()
        // Without arguments islandId stays 0, and that 0 is still sent as the islandId parameter.
        islandId = arguments?.getLong("is_island_id") ?: 0
        requestParams["islandId"] = islandId.toString()
    }

    override fun initListener() {
        LiveEventBus.get<Boolean>("refresh_mine_popa_list").observe(this) { isSuccess ->
            onRefreshEvent(isSuccess)
        }
        adapter.run {
            addChildClickViewIds(R.id.iv_wear_status)
            setOnItemChildClickListener { _, view, position ->
                val id = view.id
                val poapItemEntity = getItem(position)
                selectedPosition = position
                when (id) {
                    R.id.iv_wear_status -> {
                        // Status 1 means worn, so tapping it requests 0 to take it off; any other
                        // status requests 1 to wear it.
                        if (poapItemEntity.status == 1) {
                            viewModel.wearPoap(islandId, poapItemEntity.id, 0)
                            // The toast shows as soon as the request is sent, before
                            // wearPoapResult reports success or failure.
                            showToast("取消佩戴成功")
                        } else {
                            viewModel.wearPoap(islandId, poapItemEntity.id, 1)
                            showToast("佩戴成功")
                        }
                    }
                }
            }
            setOnItemClickListener { adapter, view, position ->
                val poapItemEntity = adapter.getItem(position) as PoapItemEntity
                AppNavigator.getInstance().gotoPoapDetailsInIsland(mContext, poapItemEntity.id, islandId)
            }
        }
    }


    override fun initViews() {
        vb.recyclerView.adapter = adapter
        vb.recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        vb.refreshLayout.run {
            setEnableLoadMore(true)
            setEnableRefresh(false)
            // Load more is not triggered while the items do not fill the screen.
            setEnableLoadMoreWhenContentNotFull(false)
            setOnRefreshListener {
                onRefresh()
            }
        }
        adapter.run {
            setDiffCallback(PoapItemIdDiffCallback)
            loadMoreModule.setOnLoadMoreListener { onLoadMore() }
            // The adapter's empty view stays off until a first page returns a null list; an empty
            // list shows llEmpty instead.
            isUseEmpty = false
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the details screen resets the cursor and
        // refetches current statuses.
        requestList(isFirstPage = true)
    }

    private fun initObserve() {
        viewModel.run {
            queryMinePoapListResult.observeState(this@PoapWallMineFragment) {
                onSuccess {
                    it.list?.let { list ->
                        hasMore = it.hasMore
                        reqCtx = it.context
                        // When no more pages exist, loadMoreComplete is skipped and load more is
                        // switched off further down.
                        if (hasMore) {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        if (list.isEmpty()) {
                            if (isFirstPage) {
                                adapter.setList(arrayListOf())
                                vb.llEmpty.showView()
                            }
                            // An empty page ends paging; only on the first page does it also clear
                            // the grid and show llEmpty.
                            adapter.loadMoreModule.isEnableLoadMore = false
                        } else {
                            if (isFirstPage) {
                                // The backing list is cleared directly so that addData makes the
                                // new page the whole list.
                                adapter.data.clear()
                            }
                            adapter.addData(list)
                            adapter.loadMoreModule.isEnableLoadMore = hasMore
                            vb.llEmpty.hideView()
                            reqCtx = it.context
                        }
                    } ?: run {
                        if (isFirstPage) adapter.isUseEmpty = true
                    }
                }
                onFailed { code, msg ->
                    ToastUtils2.show(msg)
                    // A failed first page leaves the current items in place.
                    if (!isFirstPage) adapter.loadMoreModule.loadMoreFail()
                }
            }

            wearPoapResult.observeState(this@PoapWallMineFragment) {
                onSuccess {
                    adapter.data.apply {
                        if (selectedPosition >= 0) {
                            // Status 1 marks the worn item; all others are reset to 2.
                            val oldItemWeight = this[selectedPosition].status
                            val newItemWeight: Int
                            val size = this.size
                            // Example: statuses [1,2,2] with position 0 selected become [0,2,2];
                            // the same list with position 1 selected becomes [2,1,2].
                            if (oldItemWeight == 1) {
                                for (i in 0 until size) {
                                    this[i].status = 2
                                }
                                newItemWeight = 0
                            } else {
                                for (i in 0 until size) {
                                    this[i].status = 2
                                }
                                newItemWeight = 1
                            }
                            this[selectedPosition].status = newItemWeight
                        }
                    }
                    // Redraws everything because any item's status may have changed.
                    adapter.notifyDataSetChanged()
                }
                onFailed { code, msg ->
                    ToastUtils2.show(msg)
                }
            }
        }
    }

    private fun onRefresh() {
        // Stops the refresh indicator at once, before the request returns.
        vb.refreshLayout.finishRefresh()
        requestList(isFirstPage = true)
    }

    private fun onLoadMore() {
        requestList(isFirstPage = false)
    }

    /**
     * A first-page call clears reqCtx so paging starts over; later calls send the context from the
     * previous page and stop once hasMore is false.
     */
    private fun requestList(isFirstPage: Boolean) {
        this.isFirstPage = isFirstPage
        if (isFirstPage) {
            hasMore = true
            reqCtx = ""
        } else {
            if (!hasMore) {
                adapter.loadMoreModule.isEnableLoadMore = false
                return
            }
        }

        requestParams["size"] = reqSize.toString()
        requestParams["context"] = reqCtx
        viewModel.queryMinePoapList(requestParams)
    }

    companion object {
        /**
         * Stores islandId under "is_island_id", the key that initData reads back.
         */
        fun create(islandId: Long): PoapWallMineFragment {
            val args = Bundle()
            args.putLong("is_island_id", islandId)
            val fragment = PoapWallMineFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
