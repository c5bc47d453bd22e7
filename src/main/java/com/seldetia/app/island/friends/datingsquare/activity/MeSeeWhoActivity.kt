/*
 * Shows a paged list of the visitor records the user has viewed. initView copies the island id
 * into the view model, registers the result observer and requests the first page. initViews builds
 * the toolbar, the adapter, the click routing and the empty view. Each successful result is
 * appended to the adapter and its paging context is stored on the view model. The adapter's
 * load-more listener runs the same loadData call for the following pages.
 */
package com.seldetia.app.island.friends.datingsquare.activity

import friends.VisitorVisitAdapter
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.databinding.ActivityWhoSeeMeBinding
import com.seldetia.app.island.friends.datingsquare.activity.DatingSquareActivity.Companion.KEY_ISLAND_ID
import com.seldetia.app.island.friends.datingsquare.vm.MeSeeWhoViewModel
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.dpToPx
import app.nav.AppNavigator
import toast.ToastUtils2
import display.density.DensityUtils

class MeSeeWhoActivity : BaseMvvmActivity(R.layout.activity_who_see_me) {
    private val mViewBinding: ActivityWhoSeeMeBinding by viewBinding(ActivityWhoSeeMeBinding::bind)

    private val viewModel: MeSeeWhoViewModel by viewModels()

    /**
     * Null until initAdapter runs, so every adapter call here is null-safe, and a result that
     * arrives earlier is dropped.
     */
    private var adapter: VisitorVisitAdapter? = null

    /**
     * Assigned in initRecyclerView, which must run before adjustEmptyViewHeight reads it.
     */
    private lateinit var mEmptyViewHolder: StatusHintBuilder

    override fun initView() {
        // Set before any load, so the later islandId!! reads in click handlers do not throw; the
        // value is 0 if the extra is missing.
        viewModel.islandId = intent.getLongExtra(KEY_ISLAND_ID, 0)
        initObserver()
        loadData()
    }

    override fun initViews() {
        withToolbar {
            setTitle("我看过谁")
        }

        initRecyclerView()
    }

    fun initObserver() {
        viewModel.visitors.observeState(this) {
            onSuccess { showVisitors(it) }
            onFailed { code, message ->
                ToastUtils2.show(message)
                // Marks the load-more footer as failed instead of leaving it loading.
                adapter?.loadMoreModule?.loadMoreFail()
            }
        }
    }

    override fun initData2() {
    }

    private fun showVisitors(data: CommonListResultEntity<VisitorEntity>) {
        // A null list appends nothing, but the paging flags and context below are still applied.
        data.list?.let {
            adapter?.addData(it)
        }
        // Once a page reports no more data, load-more is switched off, and nothing here turns it
        // back on.
        if (!data.hasMore) {
            adapter?.loadMoreModule?.isEnableLoadMore = false
        }

        // The result's context is stored on the view model before the load is marked complete.
        viewModel.context = data.context
        adapter?.loadMoreModule?.loadMoreComplete()
    }

    private fun initRecyclerView() {
        initAdapter()

        // Only these two child views send clicks to the listener below.
        adapter?.addChildClickViewIds(
            R.id.txt_label,
            R.id.img_avatar
        )
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = adapter?.getItem(position)
            when (view.id) {
                R.id.txt_label -> {
                    // Opens the card detail for this island; the !! throws if the item or its
                    // cardId is null.
                    openVisitorCard(item?.cardId!!)
                }

                R.id.img_avatar -> {
                    AppNavigator.getInstance().gotoIsUserProfile(
                        this,
                        viewModel.islandId!!,
                        item?.uid!!
                    )
                }
            }
        }

        mViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBinding.recyclerView.adapter = adapter

        // Adds 10dp of spacing between rows and no horizontal offset.
        val spaceVertical = DensityUtils.dpToPx(10f)
        mViewBinding.recyclerView.addItemDecoration(
            LinearVerticalDecoration(spaceVertical, 0),
        )

        // 无数据时的 EmptyView
        mEmptyViewHolder = StatusHintBuilder(this).apply {
            setIconRes(R.drawable.ic_empty_data)
            setTitle("记录我看过谁")
        }

        // The adapter shows this hint view whenever its list is empty.
        adapter?.let {
            it.setEmptyView(mEmptyViewHolder.getRootView())

            // 调整EmptyView的高度
            adjustEmptyViewHeight()
        }
    }

    private fun initAdapter() {
        adapter = VisitorVisitAdapter(mutableListOf()).apply {
            loadMoreModule.setOnLoadMoreListener {
                this@MeSeeWhoActivity.loadData()
            }
        }
    }

    /**
     * 调整EmptyView的高度
     */
    private fun adjustEmptyViewHeight() {
        mEmptyViewHolder.getRootView().layoutParams?.let {
            // Fixes the hint at 600dp tall, but only if the view already has layout params;
            // otherwise nothing changes.
            it.height = 600f.dpToPx()
        }
    }

    private fun loadData() {
        viewModel.loadVisitUserHistory()
    }

    private fun openVisitorCard(cardId: Long) {
        AppNavigator.getInstance().gotoFriendCardDetail(
            this@MeSeeWhoActivity,
            viewModel.islandId!!,
            cardId
        )
    }


}
