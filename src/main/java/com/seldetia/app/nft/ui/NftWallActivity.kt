/*
 * Shows a user's digital collection items in a two-column staggered grid, paged by a server cursor
 * kept in `label`. `initView` registers the result observers, reads the extras and either builds
 * the recommendation header and asks for recommended islands or loads the list directly. When the
 * island answer arrives, success or failure, it starts the list refresh. `requestData` drives
 * paging through the shared `isRefresh`, `hasMore` and `label` state. The observers use that state
 * to replace or append rows, and `selectedPosition` ties a clicked row to the later `refresh_hide`
 * event.
 */
package com.seldetia.app.nft.ui

import app.analytics.AnalyticsFacade
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.data.entity.island.IslandRecommendEntity
import com.seldetia.app.data.entity.nft.WalletBindEntity
import com.seldetia.app.databinding.ActivityNftWallBinding
import com.seldetia.app.island.ui.view.IslandRecommendView
import com.seldetia.app.island.ui.view.PromptBanner
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.nft.vm.NftViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.ui.dialog.WalletShowStatusDialog
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.showView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.conversation.ConversationManager
import app.helper.AppUtils
import image.ThumbnailUrlLoader
import app.nav.AppNavigator
import app.prefs.MmkvStore
import toast.ToastUtils2
import nft.ui.DigitalCollectionAdapter
import nft.ui.DigitalCollectionDiffCallback

class NftWallActivity : BaseMvvmActivity(R.layout.activity_nft_wall) {
    companion object {
        /**
         * MmkvStore key whose true value means the user closed the recommendations; it is written
         * in onClose and read before building the header and before each recommendation query.
         */
        private const val KEY_SHOW_RECOMMEND = "island_recommend_nft_wall_close"
    }
    
    private val mBinding by viewBinding(ActivityNftWallBinding::bind)

    private val viewModel by viewModels<NftViewModel>()

    private val adapter = DigitalCollectionAdapter(ArrayList())
    private var loadFailed = false

    /**
     * Reused across requests, so each key is overwritten on every call and userId stays once set.
     */
    private var requestParams: MutableMap<String, String> = HashMap()
    private var hasMore = true
    private var isRefresh = true
    /**
     * 0 means the signed-in user's own wall; any positive value comes from the other_uid extra.
     */
    private var otherUid = 0L //对方用户

    private lateinit var headView: IslandRecommendView
    private var fromPage = "";
    private var hasRefreshed = false;

    private var recommendEmpty = false;
    /**
     * Data index of the last clicked item, or -1 before any click; refresh_hide uses it to update
     * that row.
     */
    private var selectedPosition = -1;

    /**
     * 初始化顶部推荐
     */
    private fun handleRecommendIsland() {
        // The stored flag means closed, so it is negated: a stored true gives false here and skips
        // the header.
        val shouldDisplayRecommend = !MmkvStore.getBoolean(KEY_SHOW_RECOMMEND, false);
        if (!shouldDisplayRecommend) {
            reportRecommendExposure(false)
            return
        }

        // headView is lateinit and assigned only here, so the recommendation observer and onClose
        // rely on this running before queryRecommendIslandNftWall.
        headView = IslandRecommendView(this).apply {
            setCollapsible(true)
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Margins are given in dp and converted to pixels: 8 left and right, 2 top, 10
                // bottom.
                setMargins(
                    AppUtils.dp2px(8f),
                    AppUtils.dp2px(2f),
                    AppUtils.dp2px(8f),
                    AppUtils.dp2px(10f)
                )
            }
            this.layoutParams = layoutParams

            setOnActionListener(object : IslandRecommendView.RecommendActionListener {
                override fun onRecommendSelected(islandInfo: IslandRecommendEntity) {
                    AnalyticsFacade.trackEventWithParams(
                        this@NftWallActivity,
                        "cilck_nft_recommend",
                        mapOf("groupId" to islandInfo.bindIslandId)
                    )
                    AppNavigator.getInstance()
                        .gotoIslandHomeFromPage(this@NftWallActivity, islandInfo.bindIslandId.toLong(), 1)
                }

                override fun onClose() {
                    AnalyticsFacade.trackEvent(
                        this@NftWallActivity,
                        "close_nft_recommend"
                    )
                    SimpleDialogUtils.showConfirmDialog(
                        this@NftWallActivity,
                        "是否关闭藏品列表的个性推荐功能，关闭后将不再向你推荐任何群",
                        getString(R.string.tips_dialog_confirm_cancel),
                        getString(R.string.dialog_confirm),
                        { d ->
                            d?.dismiss()
                            // Persisting the flag stops later launches and refresh_nft_wall events
                            // from building or querying recommendations.
                            MmkvStore.putBoolean(KEY_SHOW_RECOMMEND, true)
                            headView.hideView()
                        }) { d ->
                        d?.dismiss()
                    }
                }
            })
        }

        // As a header, this view shifts adapter positions by headerLayoutCount relative to data
        // indexes.
        adapter.addHeaderView(headView.rootView)
    }

    private fun initObserve() {
        viewModel.queryListNftResult.observeState(this) {
            onSuccess {
                hasMore = it.hasMore

                //分页上下文
                label = it.context

                // loadMoreComplete is only called while more pages remain.
                if (hasMore) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                // An empty page clears the list only on refresh, where it shows the empty view;
                // load more is disabled in both cases.
                if (it.list.isNullOrEmpty()) {
                    if (isRefresh) {
                        adapter.setNewInstance(ArrayList())
                        adapter.isUseEmpty = true
                    }
                    adapter.loadMoreModule.isEnableLoadMore = false
                } else {
                    // A refresh swaps in a fresh list before appending, while a load-more page is
                    // appended to the existing rows.
                    if (isRefresh) {
                        adapter.setNewInstance(ArrayList())
                    }
                    adapter.addData(it.list!!)
                    adapter.loadMoreModule.isEnableLoadMore = hasMore
                    adapter.isUseEmpty = false

                    //分页上下文
                    label = it.context

                }
            }
            // A failed refresh leaves an empty list with load more off, while a failed page only
            // marks the footer as failed.
            onFailed { errCode, errMsg ->
                if (isRefresh) {
                    adapter.setNewInstance(ArrayList())
                    adapter.isUseEmpty = true;
                    adapter.loadMoreModule.isEnableLoadMore = false;
                } else {
                    adapter.loadMoreModule.loadMoreFail()
                }
                loadFailed = false;
                ToastUtils2.show(errMsg)
            }
        }

        viewModel.nftUserInfoResult.observeState(this) {
            onSuccess {
                mBinding.subtitleText.text = it.nickName?.nullToEmpty()
                mBinding.titleText.text =
                    getString(R.string.nft_wall_total_title, it.total.toString())

                ThumbnailUrlLoader.loadMultiImageTyped(
                    it.avatarUrl,
                    mBinding.mediaView,
                    it.usingNftAvatar == 1,
                    true
                )

            }
            onFailed { errCode, errMsg ->
                loadFailed = false;
                ToastUtils2.show(errMsg)
            }
        }

        // Both branches end with requestData(true), so when the header is used the list loads only
        // after the recommendation answer.
        viewModel.recommendIslandNftWallResult.observeState(this) {
            onSuccess {
                if (!it.list.isNullOrEmpty()) {
                    recommendEmpty = false
                    headView.showView()
                    headView.setData(it.list!!)
                    reportRecommendExposure(true)
                } else {
                    headView.hideView()
                    recommendEmpty = true
                    reportRecommendExposure(false)
                }
                // Here the list refresh starts only after the header has its data or has been
                // hidden.
                requestData(true);
            }
            onFailed { errCode, errMsg ->
                headView.hideView()
                recommendEmpty = true;
                ToastUtils2.show(errMsg)
                requestData(true);
            }
        }
    }

    /**
     * Every call also refreshes the user info, including load-more calls.
     */
    private fun requestData(refresh: Boolean) {

        // 请求用户信息
        requestUserInfo()

        // 设置刷新状态
        isRefresh = refresh

        // A refresh resets paging, so a cursor left from an earlier page is cleared to an empty
        // string and the first page is fetched again.
        if (refresh) {
            hasMore = true
            label = ""
        } else {
            // With no pages left, load more is turned off and no request is sent.
            if (!hasMore) {
                adapter.loadMoreModule.isEnableLoadMore = false
                return
            }
        }

        // 添加请求参数
        requestParams["size"] = getPageSize().toString()
        requestParams["context"] = label
        // userId is sent only when viewing someone else's wall; otherwise the request has no
        // userId.
        if (otherUid > 0) {
            requestParams["userId"] = otherUid.toString()
        }

        viewModel.queryListNft(requestParams)
    }

    /**
     * 请求用户信息
     */
    private fun requestUserInfo() {
        if (otherUid > 0) {
            // The left toolbar icon is hidden whenever another user's wall is shown.
            getToolbarHelper().setLeftIconVisible(false)
            viewModel.queryNftUserInfo(otherUid.toString())
        } else {
            viewModel.queryNftUserInfo(null)
        }
    }

    private fun reportRecommendExposure(result: Boolean) {

        // Reports 1 when recommendations were shown and 0 otherwise, with the viewed user's uid
        // or, for the own wall, the current uid.
        AppReportEventUtil.reportNftPageEnter(
            this,
            if (result) 1 else 0,
            if (otherUid > 0) otherUid else ConversationManager.getInstance().currentUid
        )
    }

    override fun initView() {

        AnalyticsFacade.trackEvent(
            MyApplication.getAppContext(),
            "personalPage_card_nft"
        )

        initObserve()
        // The extras are read after the observers are registered and before any request is made.
        this.fromPage = intent.getStringExtra("from_page").orEmpty()
        this.otherUid = intent.getLongExtra("other_uid", 0L)

        // Pushed here and removed in onDestroy, so the stack holds this activity only while it is
        // alive.
        ActivityStack.push(this)

        // Recommendations apply only to the own wall and only while the user has not closed them.
        if (otherUid == 0L && !MmkvStore.getBoolean(KEY_SHOW_RECOMMEND, false)) {
            // 初始化推荐头部
            handleRecommendIsland()

            // 请求推荐群
            viewModel.queryRecommendIslandNftWall()
        } else {
            // 初始化数据
            requestData(true)
        }
    }

    override fun initData2() {
        // 设置点击事件
        adapter.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            // The listener's position is used directly as a data index here and again in
            // refresh_hide.
            val nftInfo = adapter.getItem(position)
            AppNavigator.getInstance().gotoNftDetail(this, nftInfo.id.toString(), fromPage, otherUid)
        }


        // 监听刷新事件
        LiveEventBus.get<Boolean?>("refresh_nft_wall")
            .observe(this, Observer<Boolean?> {
                // When recommendations apply, the recommendation result issues one more
                // requestData(true) after this call.
                requestData(true)
                if (otherUid == 0L && !MmkvStore.getBoolean(KEY_SHOW_RECOMMEND, false)) {
                    viewModel.queryRecommendIslandNftWall()
                }
            })

        LiveEventBus.get<Int>("refresh_hide").observe(this, Observer<Int> {
            if(selectedPosition >= 0){
                // The stored index is read against adapter.data, so it assumes the rows have not
                // been replaced since the click.
                val item = adapter.data[selectedPosition]
                item.hide = it
                // The changed row is notified at the data index plus adapter.getHeaderLayoutCount().
                adapter.notifyItemChanged(selectedPosition + adapter.headerLayoutCount)
            }
        })
    }

    override fun initViews() {

        val bindList: ArrayList<WalletBindEntity>? =
            intent.getParcelableArrayListExtra("wallet_bind_list")
        // The dialog appears only when the extra holds at least one binding.
        if (! bindList.isNullOrEmpty()) {
            // 有授权信息，展示授权信息
            WalletShowStatusDialog.create().setBindList(bindList).show(this)
        }
        // 顶部
        withToolbar {
            // 顶部标题
            setTitle(getString(R.string.nft_wall_title))
            // 设置为图片
            setRightIcon(R.drawable.svg_nft_wallet_place_no_bg) {
                AppNavigator.getInstance().gotoNftWalletManagement(this@NftWallActivity)
            }
        }
        // 下拉刷新
        mBinding.refreshLayout.run {
            setEnableRefresh(true)
            // The refresh layout's own load more stays off, and paging runs through the adapter's
            // loadMoreModule.
            setEnableLoadMore(false)
            setEnableAutoLoadMore(false)
            // 下拉刷新
            setOnRefreshListener {
                //重新获取藏品
                hasRefreshed = true;
                // The spinner is closed at once, before the new data arrives.
                mBinding.refreshLayout.finishRefresh()
                requestData(true)
            }
        }
        //设置空状态
        adapter.setEmptyView(
            PromptBanner(
                this,
                R.drawable.svg_icon_nft_collect_empty,
                resources.getString(R.string.is_nft_wall_empty)
            ).binding.root
        )

        // 设置适配器
        adapter.setDiffCallback(DigitalCollectionDiffCallback)
        // Keeps the recommendation header visible above the empty view.
        adapter.headerWithEmptyEnable = true
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestData(false)
        }
        // The empty view stays hidden until a response turns it on, so it does not flash before
        // the first load.
        adapter.isUseEmpty = false;

        //设置列表管理器
        mBinding.feedList.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
        mBinding.feedList.setAdapter(adapter)
    }

    override fun onDestroy() {
        ActivityStack.remove(this);
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // User info is fetched again on every resume, including the first, when requestData also
        // asks for it.
        this.requestUserInfo()
    }
}
