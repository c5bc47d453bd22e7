/*
 * Shows a paged list of users muted on an island, with a button on each row to lift the mute.
 * Paging works through the inherited mIslandLogic with the cursor reqCtx and the flag enabled: a
 * refresh resets them, and each response advances them. Lifting a mute takes two server calls in a
 * fixed order. After the user confirms, unmuteByPunishment calls unmuteUser with the user id, and
 * only if that succeeds does unmuteUser delete the punishment record by its id. When the deletion
 * succeeds, the row with that id is removed.
 */
package com.seldetia.app.island.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldetia.app.R
import com.seldetia.app.common.util.CollectionUtil
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IslandMuteUserEntity
import com.seldetia.app.island.ui.adapter.MuteUserAdapter
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import toast.ToastUtils2

/**
 * @Description: 岛-禁言用户列表
 */
class IslandMuteUserFragment : BaseVoiceChannelFragment() {
    /**
     * Starts empty; setLoading fills it and unmuteUser removes rows from it.
     */
    private val adapter = MuteUserAdapter(ArrayList())
    companion object {
        // Only the island id goes into the arguments, under the key "islandId".
        fun newInstance(islandId: Long): IslandMuteUserFragment {
            val fragment = IslandMuteUserFragment()
            val bundle = Bundle()
            bundle.putLong("islandId", islandId)
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * 弹出解除禁言确认弹窗
     */
    private fun confirmDialog(position: Int, punishmentId:Long, userId: Long) {
        SimpleDialogUtils.showDefaultConfirmDialog(
            requireActivity(),
            "解除后TA可以参与留言与互动，确认要解除么？"
        ) {
            // Runs only on confirmation and starts the two-step unmute with the user id.
            unmuteByPunishment(position, punishmentId, userId)
        }
    }

    /**
     * 解除禁言
     * 通过punishmentId
     * @param position 位置
     * @param punishmentId 禁言惩罚ID
     */
    private fun unmuteUser(position: Int, punishmentId:Long) {
        // The second step: it runs only after the server has accepted the unmute for the user.
        mIslandLogic.deletePunishRecord(
            islandId,
            punishmentId,
            object : ResultCallback<EmptyDataEntity?> {
                override fun onFinish(entity: EmptyDataEntity?) {
                    ToastUtils2.show("已解除禁言")
                    // Rows are matched by the punishment id, not by the index captured at the tap,
                    // so the right row is removed even if the list has shifted in the meantime.
                    val index = adapter.data.indexOfFirst { it.id == punishmentId }
                    if (index >= 0) {
                        adapter.removeAt(index)
                    }
                }

                override fun onError(i: Int, str: String) {

                }
            })
    }
    /**
     * 解除禁言
     * 通过userId
     */
    private fun unmuteByPunishment(position: Int, punishmentId:Long, userId: Long) {
        // The first step sends the user id, not the punishment id.
        mIslandLogic.unmuteUser(
            islandId,
            userId,
            object : ResultCallback<EmptyDataEntity?> {
                override fun onFinish(entity: EmptyDataEntity?) {
                    // position and punishmentId are carried through unchanged; the removal looks up
                    // the row currently holding punishmentId.
                    unmuteUser(position, punishmentId)
                }

                // A failure here ends the chain, so the punishment record is not deleted and the
                // row stays.
                override fun onError(i: Int, str: String) {
                    ToastUtils2.show(str)
                }
            })
    }
    override fun initAdapter() {
        adapter.setEmptyView(mEmptyViewHolder.getRootView())
        // Sets the diff callback the adapter uses to compare rows.
        adapter.setDiffCallback(MuteUserAdapter.MuteUserAdapterMode)
        with(vb.recyclerView) {
            this.adapter = this@IslandMuteUserFragment.adapter
            val manager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
            layoutManager = manager
            layoutManager = LinearLayoutManager(requireActivity())
            itemAnimator = null
        }
    }

    override fun setLoading(isRefresh: Boolean) {
        // A refresh always sends a request from an empty cursor and turns load-more back on.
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

        mIslandLogic.listMuteUsers(
            islandId,
            reqSize,
            reqCtx,
            object :
                ResultCallback<CommonListResultEntity<IslandMuteUserEntity>?> {
                override fun onFinish(entity: CommonListResultEntity<IslandMuteUserEntity>?) {
                    hideLoadingDialog()
                    // Old rows are cleared only when the refresh response arrives.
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
                            // The list was checked as non-empty just above, and the new rows are
                            // appended.
                            adapter.addData(entity.list!!)
                        }
                    }
                    if (isRefresh) {
                        vb.refreshLayout.finishRefresh()
                    }

                    // For example, hasMore = false on any page turns load-more off until the next
                    // refresh.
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
                // 解除禁言按钮
                val entity = adapter.getItem(position) as IslandMuteUserEntity
                // Passes the punishment id, used for deleting the record and finding the row, and
                // the user id, used for the unmute call.
                confirmDialog(position, entity.id, entity.uid)
            }
        }
    }

}
