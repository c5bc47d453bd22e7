/*
 * Shows a member's violation records as a paged list with pull-to-refresh and load-more, and lets
 * the user delete a record, first lifting a mute when needed. The member's uid and the manage flag
 * come from the intent. The adapter is built in initView, then the first page is loaded and child
 * clicks are bound. Paging shares cursor and hasMore across requests: each response stores the
 * next cursor and whether more pages exist. Refresh resets both, load-more reuses them, and
 * deletions can pull the next page in.
 */
package com.seldetia.app.island.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.R
import com.seldetia.app.common.util.CollectionUtil
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IsViolationRecordEntity
import com.seldetia.app.island.ui.adapter.ViolationRecordAdapter
import com.seldetia.app.island.ui.dialog.SimpleDialog
import com.seldetia.app.island.ui.view.PromptBanner
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.IslandActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.RefreshListBinding7
import toast.ToastUtils2

class IslandViolationListActivity : IslandActivity() {
    /**
     * Read from the intent extra "is_uid", defaulting to 0, and used as the member to unmute in
     * unbanThenDelete.
     */
    var uid = 0L
        private set
    private lateinit var adapter: ViolationRecordAdapter
    private var isManage = false
    private var isRefreshing = false
    /**
     * Paging token taken from the last response's context and sent with the next request.
     */
    private var cursor: String? = null
    private val pageSize = 15
    /**
     * Set from every successful response; while false, load-more returns early without a request.
     */
    private var hasMore = true
    lateinit var binding: RefreshListBinding7

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RefreshListBinding7.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        uid = intent.getLongExtra("is_uid", 0)
        isManage = intent.getBooleanExtra("is_manage", false)
        // initView must run first, because it assigns the lateinit adapter that loadFirstPage,
        // bindItemClick and the next line use.
        initView()
        loadFirstPage()
        bindItemClick()
        adapter.addChildClickViewIds(R.id.item_delete)
    }

    private fun initView() {
        setTitle("违规记录")

        // 设置适配器
        val dataList = ArrayList<IsViolationRecordEntity>()
        adapter = ViolationRecordAdapter(dataList, isManage)

        // 设置刷新加载
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            // With auto load off, the next page is only requested when the user pulls up.
            setEnableAutoLoadMore(false)
            setOnRefreshListener {
                this@IslandViolationListActivity.isRefreshing = true
                // The spinner is closed at once rather than left running through the request; the
                // response calls finishRefresh again.
                finishRefresh()
                loadViolations(true)
            }
            setOnLoadMoreListener {
                finishLoadMore()
                loadViolations(false)
            }
        }

        // 默认提示
        val prompt = resources.getString(R.string.is_empty_punish_list)
        val banner = PromptBanner(this, R.drawable.ic_hide_hint, prompt)
        val headView = banner.binding.root

        // Shown by the adapter whenever its data is empty, for example when the first page returns
        // no records.
        adapter.setEmptyView(headView)
        adapter.setDiffCallback(ViolationRecordAdapter.DiffCallback)
        binding.list.apply {
            adapter = this@IslandViolationListActivity.adapter
            layoutManager = LinearLayoutManager(activity)
            setHasFixedSize(true)
            itemAnimator = null
            setItemViewCacheSize(50)
        }
    }

    private fun loadViolations(isRefresh: Boolean) {
        // A refresh resets the paging state and re-enables load-more, which may have been disabled
        // when an earlier last page arrived.
        if (isRefresh) {
            hasMore = true
            cursor = ""
            binding.refreshLayout.setEnableLoadMore(true)
        } else if (!hasMore) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        islandLogic.listViolationRecords(
            islandId,
            uid,
            pageSize,
            cursor,
            object : ResultCallback<CommonListResultEntity<IsViolationRecordEntity>> {
                override fun onFinish(item: CommonListResultEntity<IsViolationRecordEntity>?) {
                    dismissLoadingDialog()
                    if (item != null) {
                        hasMore = item.hasMore
                        cursor = item.context
                        // An empty page leaves the rows untouched but still updates hasMore and
                        // cursor.
                        if (CollectionUtil.isNotEmpty(item.list)) {
                            if (isRefresh) {
                                // A refresh replaces the rows through the DiffCallback set in
                                // initView, while load-more appends to them.
                                adapter.setDiffNewData(item.list)
                            } else {
                                adapter.addData(item.list!!)
                            }
                        }
                    }
                    if (isRefresh) {
                        binding.refreshLayout.finishRefresh()
                    }
                    // Once the server reports no more pages, load-more is disabled until the next
                    // refresh re-enables it.
                    if (!hasMore) {
                        binding.refreshLayout.finishLoadMore()
                        binding.refreshLayout.setEnableLoadMore(false)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    onLoadFailed(false)
                    msg?.let { ToastUtils2.show(it) }
                }
            }
        )
    }

    // 加载失败回调，目前不做处理
    fun onLoadFailed(isRefresh: Boolean) {

    }

    /**
     * 解除禁言后删除违规记录
     */
    private fun unbanThenDelete(index: Int, id: Long, uid: Long) {
        // The record is deleted only after the unmute succeeds; on failure the message is shown
        // and the record stays.
        islandLogic.unmuteUser(islandId, uid, object : ResultCallback<EmptyDataEntity> {
            override fun onFinish(item: EmptyDataEntity?) {
                deleteViolation(index, id)
            }

            override fun onError(code: Int, msg: String?) {
                ToastUtils2.show(msg)
            }
        })
    }

    /**
     * 删除违规记录
     */
    private fun deleteViolation(index: Int, id: Long) {
        islandLogic.deletePunishRecord(islandId, id, object : ResultCallback<EmptyDataEntity> {
            override fun onFinish(item: EmptyDataEntity?) {
                ToastUtils2.show("删除成功!")
                // 还有更多数据且列表只剩 5 条时加载下一页
                if (hasMore && adapter.data.size == 5) {
                    loadViolations(false)
                }
                adapter.removeAt(index)
                // Posts on the "refresh_violation_delete" channel so observers elsewhere can react
                // to the deletion.
                LiveEventBus.get<Int>("refresh_violation_delete").post(0)

            }

            override fun onError(code: Int, msg: String?) {
                msg?.let { ToastUtils2.show(it) }
            }
        })
    }

    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as IsViolationRecordEntity
        if (view.id == R.id.item_delete) {
            var text = "确定删除该条违规记录？"
            // Records whose type is not 1 and whose status is 1 get the unmute prompt; all others
            // get the plain delete prompt.
            if (item.type != 1) {
                when (item.status) {
                    1 -> text = "该成员正在被禁言，是否解除禁言并删除该条违规记录？"
                }
            }
            SimpleDialog.newInstance()
                .setContent(text)
                .setRightTextRes(R.string.confirm)
                .setListener(object : SimpleDialog.ClickListener {
                    override fun onRightClick() {
                        // The position captured when the row was clicked is later passed to
                        // removeAt. Type 2 with status 1 unmutes first, and every other case
                        // deletes directly.
                        if (item.type != 2) {
                            deleteViolation(position, item.id)
                            return
                        }
                        when (item.status) {
                            1 -> unbanThenDelete(position, item.id, uid)
                            else -> deleteViolation(position, item.id)
                        }
                    }

                    override fun onLeftClick() {

                    }
                })
                .show(this)
        }
    }

    private fun loadFirstPage() {
        // The first page goes through the refresh path, so the paging state starts reset.
        loadViolations(true)
    }
    private fun bindItemClick() {
        adapter.setOnItemChildClickListener { adapter1: BaseQuickAdapter<*, *>, view: View, position: Int -> onChildClick(adapter1, view, position) }
    }
}
