/*
 * Shows a two-column grid of POAP items for one island and pages through them with a context
 * token. Each request sends the island id, page size and current context through the shared
 * NftViewModel, and one observer handles every result. It replaces the list or appends to it
 * depending on whether the last request was a refresh. Tapping an item opens its detail screen
 * with the item id and island id.
 */
package com.seldetia.app.nft.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.nft.PoapItemEntity
import com.seldetia.app.databinding.FragmentPoapWallBinding
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.util.ext.VMStore
import com.seldetia.app.util.ext.stores
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.showView
import app.nav.AppNavigator
import nft.ui.PoapAvatarAdapter
import nft.ui.PoapItemDiffCallback
import toast.ToastUtils2

class PoapWallAllFragment : BaseMvvmFragment(R.layout.fragment_poap_wall) {
    private val binding by viewBinding(FragmentPoapWallBinding::bind)

    // The view model lives in a store shared under the "NftViewModel" key
    private val viewModel: NftViewModel by run {
        // Whichever fragment comes first creates the store under this key, and later ones reuse
        // it, so they all get the same NftViewModel instance.
        val store = if (stores.keys.contains("NftViewModel")) {
            stores["NftViewModel"]!!
        } else {
            VMStore().also { stores["NftViewModel"] = it }
        }
        store.register(this)
        ViewModelLazy(
                NftViewModel::class,
                { store.viewModelStore },
                { defaultViewModelProviderFactory }
        )
    }

    companion object {
        /**
         * The island id is stored under "is_island_id" and read back in initData; if it is
         * missing, getLong yields 0.
         */
        fun newInstance(islandId : Long): PoapWallAllFragment {
            val bundle = Bundle()
            bundle.putLong("is_island_id", islandId)
            val fragment = PoapWallAllFragment()
            fragment.arguments = bundle
            return fragment
        }
    }


    private var hasMore = true
    /**
     * This records the mode of the latest request, because the single result observer cannot
     * otherwise tell a refresh from a load-more.
     */
    private var isRefresh = true
    private var isIslandId = 0L

    private var isGetData = false
    /**
     * This map is reused for every request: islandId is set once, while size and context are
     * overwritten on each call.
     */
    private val params: MutableMap<String, String> = mutableMapOf()

    private val adapter = PoapAvatarAdapter()

    override fun initListener() {
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val item = baseQuickAdapter.getItem(position) as PoapItemEntity
            AppNavigator.getInstance().gotoPoapDetailsInIsland(mContext, item.id,isIslandId)
        }
    }

    override fun initViews() {
        adapter.setDiffCallback(PoapItemDiffCallback)
        adapter.headerWithEmptyEnable = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            loadMore()
        }
        binding.recyclerView.also {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(mContext,2)
        }
        binding.refreshLayout.also {
            it.setEnableRefresh(true) //是否开启全部加载
            it.setEnableLoadMore(false) //关闭上拉加载、
            it.setEnableAutoLoadMore(false) //关闭自动加载
            it.setOnRefreshListener { _ ->
                isGetData = true
                // The refresh spinner is closed right away, before the request is sent, not when
                // the result arrives.
                binding.refreshLayout.finishRefresh()
                requestData(true)
            }
        }
    }

    private fun loadMore() {
        requestData(false)
    }

    override fun initData() {
        observeListData()
        arguments?.let {
            isIslandId = it.getLong("is_island_id")
        }
        // This must follow reading the arguments, or the request would carry 0 as the island id.
        params["islandId"] = isIslandId.toString()
        requestData(true)
    }

    private fun observeListData() {
        viewModel.queryAllPoapListResult.observeState(this) {
            onSuccess {
                // A null list only turns on the adapter's empty view after a refresh; the paging
                // state is left unchanged.
                if (it.list == null) {
                    if (isRefresh) {
                        adapter.isUseEmpty = true
                    }
                } else {
                    hasMore = it.hasMore
                    reqCtx = it.context
                    if (hasMore) {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    it.list?.let { list ->
                        if (list.isEmpty()) {
                            if (isRefresh) {
                                adapter.setNewInstance(arrayListOf())
                                binding.llEmpty.showView()
                            }
                            adapter.loadMoreModule.isEnableLoadMore = false
                        } else {
                            if (isRefresh) {
                                // Clearing first makes a refresh replace the list: 20 shown items
                                // plus a 20-item refresh leave 20, not 40.
                                adapter.data.clear()
                            }
                            adapter.addData(list)
                            adapter.loadMoreModule.isEnableLoadMore = hasMore
                            binding.llEmpty.hideView()
                            reqCtx = it.context
                        }
                    }

                }
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
                // Only a load-more request marks the footer as failed; a failed refresh just shows
                // the toast.
                if (!isRefresh) adapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    private fun requestData(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        // A refresh resets hasMore and the context to empty so paging restarts from the first
        // page. A load-more with nothing left disables the footer and sends no request.
        if (isRefresh){
            hasMore = true
            reqCtx = ""
        } else {
            if (!hasMore) {
                adapter.loadMoreModule.isEnableLoadMore = false
                return
            }
        }
        params["size"] = reqSize.toString()
        params["context"] = reqCtx
        viewModel.queryAllPoapList(params)
    }

    override fun onResume() {
        super.onResume()
    }

}
