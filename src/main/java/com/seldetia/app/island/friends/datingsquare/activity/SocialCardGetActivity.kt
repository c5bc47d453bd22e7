/*
 * Shows a paged list of visitor entries fetched through the view model's unlock-history call, with
 * load-more and an empty-state hint. initView reads the user id from the intent, registers the
 * observer and requests the first page. setupViews creates the adapter and wires its click and
 * load-more listeners. Each successful result is appended to the adapter, and its context is
 * stored as the view model's pageToken for the next request.
 */
package com.seldetia.app.island.friends.datingsquare.activity

import friends.VisitorAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.databinding.ActivityWhoSeeMeBinding
import com.seldetia.app.island.friends.datingsquare.vm.SocialCardGetViewModel
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.dpToPx
import app.helper.ViewUtils
import app.nav.AppNavigator
import toast.ToastUtils2

class SocialCardGetActivity : BaseMvvmActivity(R.layout.activity_who_see_me) {

    private val mViewBinding by viewBinding(ActivityWhoSeeMeBinding::bind)
    private val viewModel: SocialCardGetViewModel by viewModels()
    private var adapter: VisitorAdapter? = null
    private lateinit var mEmptyViewHolder: StatusHintBuilder

    override fun initData2() {
    }

    override fun initView() {
        // If the extra is missing, this is 0. The same id is later passed to both navigation
        // calls.
        viewModel.userId = intent.getLongExtra("is_island_id", 0)
        initObserver()
        loadData()
    }

    override fun initViews() {
        withToolbar { setTitle("已获取了谁的微信") }
        setupViews()
    }

    private fun loadData() {
        viewModel.loadUnlockWechatHistory()
    }

    fun initObserver() {
        // On failure, the message is toasted and the load-more attempt is marked as failed. The
        // data already shown is left in place.
        viewModel.visitorsLiveData.observeState(this) {
            onSuccess { bindVisitors(it) }
            onFailed { _, message ->
                ToastUtils2.show(message)
                adapter?.loadMoreModule?.loadMoreFail()
            }
        }
    }

    /**
     * Pages are appended, never replaced. A null list adds nothing, but the load still completes.
     * When hasMore is false, load-more is switched off, so no further page is requested.
     */
    private fun bindVisitors(resultEntity: CommonListResultEntity<VisitorEntity>) {
        resultEntity.list?.let { adapter?.addData(it) }
        if (!resultEntity.hasMore) {
            adapter?.loadMoreModule?.isEnableLoadMore = false
        }
        viewModel.pageToken = resultEntity.context
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    private fun setupViews() {
        initLoadMore()
        // Only these two child views dispatch clicks. The avatar opens a profile using the stored
        // user id and the item's uid. The card opens card detail by the item's cardId.
        adapter?.addChildClickViewIds(R.id.img_social_card, R.id.img_avatar)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = this.adapter?.getItem(position)
            when (view.id) {
                R.id.img_avatar -> {
                    AppNavigator.getInstance().gotoIsUserProfile(this, viewModel.userId!!, item?.uid!!)
                }
                R.id.img_social_card -> {
                    openCardPage(item?.cardId!!)
                }
            }
        }
        val recyclerView = mViewBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(LinearVerticalDecoration(ViewUtils.dpToPxInt(10).toInt(), 0))
        mEmptyViewHolder = StatusHintBuilder(this).apply {
            setIconRes(R.drawable.ic_empty_visitor)
            setTitle("记录已获取了谁的微信")
        }
        adapter?.let {
            it.setEmptyView(mEmptyViewHolder.getRootView())
            adjustEmptyHeight()
        }
    }

    private fun initLoadMore() {
        // The adapter starts with an empty list, and every load-more request goes back through
        // loadData.
        adapter = VisitorAdapter(arrayListOf())
        adapter?.loadMoreModule?.setOnLoadMoreListener { loadData() }
    }

    private fun adjustEmptyHeight() {
        val layoutParams = mEmptyViewHolder.getRootView().layoutParams
        // The height is set only when the empty view already has layout params. Otherwise its size
        // is left unchanged.
        if (layoutParams != null) layoutParams.height = 600f.dpToPx()
    }

    private fun openCardPage(cardId: Long) {
        AppNavigator.getInstance().gotoFriendCardDetail(this, viewModel.userId!!, cardId)
    }
}
