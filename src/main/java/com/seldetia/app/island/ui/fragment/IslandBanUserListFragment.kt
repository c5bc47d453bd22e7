/*
 * Shows a paged list of users banned from an island, with an unban button on each row. setLoading
 * fetches pages through the inherited mIslandLogic, using the cursor reqCtx and the flag enabled.
 * A refresh resets both, and each response stores the next cursor and whether more pages exist.
 * Tapping a row's button opens a confirmation dialog. On confirmation, unbanUser calls the server
 * and, if the call succeeds, removes the row whose uid matches.
 */
package com.seldetia.app.island.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldetia.app.R
import com.seldetia.app.common.util.CollectionUtil
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IslandBanUserEntity
import com.seldetia.app.island.ui.adapter.BanUserAdapter
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import toast.ToastUtils2

/**
 * @Description: 岛-封禁用户列表
 */
class IslandBanUserListFragment : BaseVoiceChannelFragment() {
    /**
     * Starts empty; setLoading fills it and unbanUser removes rows from it.
     */
    private val adapter = BanUserAdapter(ArrayList())

    companion object {
        // Only the island id goes into the arguments, under the key "islandId".
        fun newInstance(islandId: Long): IslandBanUserListFragment {
            val fragment = IslandBanUserListFragment()
            val bundle = Bundle()
            bundle.putLong("islandId", islandId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * 弹出解除封禁确认弹窗
     */
    private fun confirmDialog(position: Int, userId: Long) {
        SimpleDialogUtils.showDefaultConfirmDialog(
            requireActivity(),
            "解除后TA可以加入群了，确认要解除么？"
        ) {
            // Runs only when the user confirms the dialog.
            unbanUser(position, userId)
        }
    }

    /**
     * 解除封禁
     */
    private fun unbanUser(position: Int, banId: Long) {
        // position is the row index captured when the button was tapped. On success, the row
        // currently holding banId is removed.
        mIslandLogic.unbanUser(
            islandId,
            banId,
            object : ResultCallback<EmptyDataEntity?> {
                override fun onFinish(entity: EmptyDataEntity?) {
                    ToastUtils2.show("已解封")
                    // Matching by uid instead of the captured index still finds the right row if a
                    // refresh or an earlier removal has shifted the rows while the request was
                    // pending.
                    val index = adapter.data.indexOfFirst { it.uid == banId }
                    if (index >= 0) {
                        adapter.removeAt(index)
                    }
                }

                // On failure the row stays and only the server message is shown.
                override fun onError(i: Int, str: String) {
                    ToastUtils2.show(str)
                }
            })
    }

    override fun initAdapter() {
        // Shown whenever the adapter holds no rows, including after the last unban.
        adapter.setEmptyView(mEmptyViewHolder.getRootView())
        adapter.setDiffCallback(BanUserAdapter.EntityDiff)
        with(vb.recyclerView) {
            this.adapter = this@IslandBanUserListFragment.adapter
            val manager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            layoutManager = manager
            // With no item animator, inserted and removed rows appear and disappear without
            // animation.
            itemAnimator = null
        }
    }

    override fun setLoading(isRefresh: Boolean) {
        // A refresh always sends a request starting from an empty cursor, whatever the earlier
        // paging state was.
        if (isRefresh) {
            enabled = true
            reqCtx = ""
            vb.refreshLayout.setEnableLoadMore(true)
        } else {
            // A load-more after the last page finishes at once and sends no request.
            if (!enabled) {
                vb.refreshLayout.finishLoadMoreWithNoMoreData()
                return
            }
        }

        mIslandLogic.listBanUsers(
            islandId,
            reqSize,
            reqCtx,
            object :
                ResultCallback<CommonListResultEntity<IslandBanUserEntity>?> {
                override fun onFinish(entity: CommonListResultEntity<IslandBanUserEntity>?) {
                    hideLoadingDialog()
                    // Old rows are cleared only when the refresh response arrives, so they stay on
                    // screen until then.
                    if (isRefresh) {
                        adapter.data.clear()
                        adapter.notifyDataSetChanged()
                    }

                    if (entity != null) {
                        // hasMore decides whether later load-more calls send a request. A null
                        // entity leaves both enabled and reqCtx unchanged.
                        enabled = entity.hasMore
                        reqCtx = entity.context
                        if (CollectionUtil.isNotEmpty(entity.list)) {
                            // Each page is appended after the rows already shown.
                            entity.list?.let { adapter.addData(it) }
                        }
                    }
                    if (isRefresh) {
                        vb.refreshLayout.finishRefresh()
                    }

                    // For example, a first page that returns hasMore = false turns load-more off
                    // until the next refresh turns it on again.
                    if (!enabled) {
                        vb.refreshLayout.finishLoadMoreWithNoMoreData()
                        vb.refreshLayout.setEnableLoadMore(false)
                    }
                }

                override fun onError(i: Int, str: String) {
                    // enabled and reqCtx keep their values, so a later load-more asks for the
                    // same page again.
                    setRefreshEnabled(false)
                    ToastUtils2.show(str)
                }
            })
    }

    override fun initListener() {
        // 适配器子元素点击事件
        adapter.addChildClickViewIds(R.id.bt_confirm_ban)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.bt_confirm_ban) {
                // 解封按钮
                val entity = adapter.getItem(position) as IslandBanUserEntity
                // Passes the row's uid, which unbanUser sends to the server and later uses to find
                // the row.
                confirmDialog(position, entity.uid)
            }
        }
    }

}
