/*
 * Shows a paged list of visitor records for the user id read from the intent extra "is_island_id".
 * setupLoadMore creates the VisitorAdapter over an empty list and connects its load-more listener
 * to loadData, which asks the view model for a page. initObserver appends each successful page,
 * stores entity.context as pageToken and turns off load-more once hasMore is false. Taps on an
 * item's card image or avatar open detail screens using the stored userId. When the adapter has no
 * items, an empty-state view with a fixed height is shown.
 */
package com.seldetia.app.island.friends.datingsquare.activity

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.databinding.ActivityWhoSeeMeBinding
import com.seldetia.app.island.friends.datingsquare.vm.WhoFixMeWxViewModel
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.dpToPx
import friends.VisitorAdapter
import app.helper.ViewUtils
import app.nav.AppNavigator
import toast.ToastUtils2

class WhoFixMeWxActivity : BaseMvvmActivity(R.layout.activity_who_see_me) {

    /**
     * Nullable because it is only created in setupLoadMore; every use goes through ?., so calls
     * made before that do nothing.
     */
    private var adapter: VisitorAdapter? = null

    private val mViewBinding: ActivityWhoSeeMeBinding by viewBinding(ActivityWhoSeeMeBinding::bind)
    private val viewModel: WhoFixMeWxViewModel by viewModels()

    private lateinit var mEmptyViewHolder: StatusHintBuilder

    override fun initData2() {
    }

    fun initObserver() {
        viewModel.visitorsLiveData.observeState(this) {
            onSuccess { entity ->
                entity.list?.let { list ->
                    adapter?.addData(list)
                }
                // Disabling load-more stops the listener from calling loadData again, while
                // loadMoreComplete below still ends the current loading state.
                if (!entity.hasMore) {
                    adapter?.loadMoreModule?.isEnableLoadMore = false
                }
                // The page context returned with this page is kept on the view model before the
                // load is marked complete.
                viewModel.pageToken = entity.context
                adapter?.loadMoreModule?.loadMoreComplete()
            }
            onFailed { code, reason ->
                ToastUtils2.show(reason)
                // The load is marked as failed rather than complete, and load-more stays enabled.
                adapter?.loadMoreModule?.loadMoreFail()
            }
        }
    }

    override fun initView() {

        // If the extra is absent, 0 is stored as userId.
        viewModel.userId = (intent.getLongExtra("is_island_id", 0))

        initObserver()
        loadData()

    }


    private fun gotoFriendCard(cardId: Long) {
        AppNavigator.getInstance().gotoFriendCardDetail(this, viewModel.userId!!, cardId)
    }


    override fun initViews() {

        withToolbar {
            setTitle("谁获取了我的微信")
        }

        setupViews()
    }

    private fun setupViews() {

        setupLoadMore()

        adapter?.addChildClickViewIds(R.id.img_social_card, R.id.img_avatar)
        // The item is looked up through the activity's adapter field by position in its data list,
        // not through the lambda's adapter parameter.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            val entity = this@WhoFixMeWxActivity.adapter?.getItem(position)
            when (view.id) {
                R.id.img_social_card -> gotoFriendCard(entity?.cardId!!)
                R.id.img_avatar -> {
                    AppNavigator.getInstance().gotoIsUserProfile(this@WhoFixMeWxActivity, viewModel.userId!!, entity?.uid!!)
                }
            }
        }

        mViewBinding.recyclerView.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
            // The spacing is 10dp converted to pixels.
            it.addItemDecoration(
                LinearVerticalDecoration(ViewUtils.dpToPxInt(10).toInt(), 0)
            )

            mEmptyViewHolder = StatusHintBuilder(this).apply {
                setIconRes(R.drawable.ic_no_one_lock)
                setTitle("记录谁获取了我的微信")
            }
            adapter?.let { quickAdapter ->
                quickAdapter.setEmptyView(mEmptyViewHolder.getRootView())

                // Sets the empty view's height to 600dp in pixels; if layoutParams is null, the
                // height is left unchanged.
                adjustEmptyHeight()
            }

        }
    }


    private fun setupLoadMore() {

        val entity = mutableListOf<VisitorEntity>()

        // The list starts empty, and addData grows it one page at a time.
        adapter = VisitorAdapter(entity)
        adapter?.loadMoreModule?.let { module ->
            module.setOnLoadMoreListener {
                loadData()
            }
        }
    }

    private fun adjustEmptyHeight() {
        mEmptyViewHolder.getRootView().layoutParams?.height = dpToPx(600f)
    }


    private fun loadData() {
        viewModel.loadUnlockMineWechatHistory()
    }


}
