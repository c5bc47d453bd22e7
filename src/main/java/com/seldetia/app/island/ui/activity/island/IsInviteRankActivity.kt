/*
 * Shows a paged list of island invite records, either as the top-level ranking or as the list of
 * people one inviter brought in. initView reads the island id, an optional UserInviteHistory and
 * the ranking flag from the intent into IsInviteMgrViewModel, then fills the headers and starts
 * the first load. loadData and the observer in initObserver share hasMore, pageToken and
 * isRefresh: loadData sets them before each request, and the observer reads them to decide between
 * replacing and appending rows. Tapping a row with invitees opens the same screen in detail mode
 * for that row.
 */
package com.seldetia.app.island.ui.activity.island

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.UserInviteHistory
import com.seldetia.app.island.ui.adapter.IslandInviteHistoryAdapter
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.vm.IsInviteMgrViewModel
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.divline.LinearVerticalOverDrawDecoration
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.setShownByFlag
import app.ui.binding.ListWithHeaderBinding
import app.ui.binding.HeaderBinding
import app.helper.NumberFormatUtil
import app.helper.ViewUtils
import image.ThumbnailUrlLoader
import app.nav.AppNavigator
import toast.ToastUtils2

class IsInviteRankActivity : BaseMvvmActivity(R.layout.activity_is_invite_rank) {
    private val mBinding by viewBinding(ListWithHeaderBinding::bind)
    private val viewModel by viewModels<IsInviteMgrViewModel>()

    /**
     * Set false once a page comes back empty or with a blank token, after which load-more requests
     * stop until a refresh.
     */
    private var hasMore = true
    /**
     * Token sent with the next request; empty means start from the first page.
     */
    private var pageToken = ""
    /**
     * Tells the observer whether the current response replaces the list or is appended to it.
     */
    private var isRefresh = true

    /**
     * Built once on first use; its binding becomes the adapter's list header.
     */
    private val historyHeadView by lazy {
        HeaderViewHolder()
    }

    private val mAdapter by lazy {
        IslandInviteHistoryAdapter().apply {
            // Read only once, when the adapter is first created, so later changes to
            // viewModel.firstPage do not reach showRank.
            showRank = viewModel.firstPage
            val emptyView = StatusHintBuilder(this@IsInviteRankActivity).apply {
                setIconRes(R.drawable.ic_empty_search)
                setTitleRes(R.string.app_tips_empty_data)
            }.getRootView()
            setEmptyView(emptyView)
            // The empty view stays hidden until a refresh returns no rows, so no empty hint shows
            // before the first response arrives.
            isUseEmpty = false
            loadMoreModule.isEnableLoadMoreIfNotFullPage = false

            // Creating the adapter also creates historyHeadView and inflates its header.
            val headView = historyHeadView.headerVb.root
            setHeaderView(headView)
        }
    }

    override fun initView() {
        // A missing island id falls back to 0L.
        viewModel.islandId = intent.getLongExtra("is_island_id", 0L)
        // The cast with as? leaves history null when the extra is missing or of another type, and
        // null history selects the plain ranking layout in both headers.
        viewModel.history = intent.extras?.getSerializable("extra_user_invite_ingo") as? UserInviteHistory
        viewModel.firstPage = intent.getBooleanExtra("extra_user_rank", false)

        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "group_management_invitation_rankList")

        initObserver()
        refreshUI()
        loadData(true)
    }

    override fun initData2() {
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            loadData(false)
        }
        // Child clicks are registered for the avatar view only, so the else branch in onChildClick
        // receives no other ids from this registration.
        mAdapter.addChildClickViewIds(R.id.iv_avatar)
        mAdapter.setOnItemChildClickListener { a, v, p -> onChildClick(a, v, p) }
        mAdapter.setOnItemClickListener { a, v, p -> onItemClick(a, v, p) }
    }

    override fun initViews() {
        withToolbar {
            // The toolbar title depends only on firstPage, not on whether history is present.
            setTitle(if (viewModel.firstPage) "邀请排行榜" else "邀请详情")
        }

        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@IsInviteRankActivity)
            adapter = mAdapter
            // The divider values of 1dp, 60dp and 16dp are converted to pixels before being passed
            // to the decoration.
            addItemDecoration(
                LinearVerticalOverDrawDecoration(
                    ViewUtils.dpToPxInt(1).toInt(),
                    ContextCompat.getColor(
                        this@IsInviteRankActivity,
                        com.seldetia.app.data.R.color.black_reverse_trans_five
                    ),
                    ViewUtils.dpToPxInt(60).toInt(),
                    ViewUtils.dpToPxInt(16).toInt(),
                    0,
                    0
                )
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun onChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        when (view.id) {
            R.id.iv_avatar -> {
                AppNavigator.getInstance().gotoIsUserProfile(this, viewModel.islandId, item.uid)
            }

            else -> Unit
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = mAdapter.getItem(position)
        // Only rows with at least one invitee open a nested screen, and that screen always gets
        // firstPage = false, so it shows the detail layout.
        if (item.inviteUserNum > 0){
            AppNavigator.getInstance().gotoIsInviteRank(this, viewModel.islandId, item, false)
        }
    }

    private fun initObserver() {
        viewModel.inviteHistoryList.observeState(this) {
            onSuccess { history ->
                if (hasMore)
                    mAdapter.loadMoreModule.loadMoreComplete()

                if (!history.list.isNullOrEmpty()) {
                    if (isRefresh) {
                        history.list?.also {
                            // The first row of a refreshed page carries a section title, which
                            // depends on whether an inviter record was passed in. Appended pages
                            // get no title.
                            it[0].group_title = if (viewModel.history == null) "邀请排行榜" else "被邀请者"
                            mAdapter.setList(
                                history.list
                            )
                        }
                    } else
                        mAdapter.addData(history.list)
                    // A non-blank token keeps load-more on. A null or blank token ends paging. For
                    // example, tokens "" → "p2" → null give three requests and then stop.
                    if (!history.pageToken.isNullOrBlank()) {
                        mAdapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        hasMore = false
                        mAdapter.loadMoreModule.isEnableLoadMore = false
                    }
                    pageToken = history.pageToken ?: ""
                } else {
                    hasMore = false
                    if (isRefresh) {
                        mAdapter.setList(ArrayList())
                        mAdapter.isUseEmpty = true
                    }
                }
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
                // Only a failed load-more is marked on the load-more module; a failed refresh just
                // shows the toast.
                if (!isRefresh) mAdapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    /**
     * A refresh resets hasMore and pageToken, so the request starts from the first page. A
     * load-more after the last page disables loading and sends no request.
     */
    private fun loadData(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        if (isRefresh) {
            hasMore = true
            pageToken = ""
        } else if (!hasMore) {
            mAdapter.loadMoreModule.isEnableLoadMore = false
            return
        }
        viewModel.loadInviteHistory(pageToken)
    }

    private fun refreshUI() {
        // The card in the activity layout appears only when an inviter record exists and this is
        // the ranking screen. In every other case it is hidden and the list header shows the
        // inviter instead.
        if (viewModel.history != null && viewModel.firstPage) {
            viewModel.history?.let { history ->
                mBinding.headerBinding.root.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.drawable.bg_island_invite_rank)
                }
                mBinding.headerBinding.root.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = ViewUtils.dpToPxInt(16).toInt()
                    marginEnd = ViewUtils.dpToPxInt(16).toInt()
                }
                mBinding.headerBinding.flCover.visibility = View.GONE
                ThumbnailUrlLoader.loadMultiImageTyped(
                    history.avatarUrl,
                    mBinding.headerBinding.imgMultiple,
                    history.isNft(),
                    true
                )
                mBinding.headerBinding.typeTag.text = history.nickName
                ColorUtils.apply {
                    // applyFancyColor returning false means no fancy color was applied, so the
                    // plain nickname color is parsed with text_primary as the fallback.
                    if (!applyFancyColor(mBinding.headerBinding.typeTag, history.nickNameFancyColor)) {
                        mBinding.headerBinding.typeTag.setTextColor(
                            parseColorOrRes(history.nickNameColor, com.seldetia.app.data.R.color.text_primary)
                        )
                    }
                }
                mBinding.headerBinding.price.text = history.joinTips()
                // When invitedCountTips() returns null, priceSymbol keeps whatever text it already
                // had.
                history.invitedCountTips()?.also {
                    mBinding.headerBinding.priceSymbol.text = it
                }
                // The cover icon and the click action below both depend on isHasInviteUser(), so
                // the card is only visibly tappable when it leads somewhere.
                mBinding.headerBinding.ivCover.visibility =
                    if (history.isHasInviteUser()) View.VISIBLE else View.GONE
                mBinding.headerBinding.root.setDebouncedClickListener {
                    if (history.isHasInviteUser())
                        AppNavigator.getInstance().gotoIsInviteRank(
                            this@IsInviteRankActivity,
                            viewModel.islandId,
                            history,
                            false
                        )
                }

                // The risk marker shows only when risk is true; a null history or risk value hides
                // it.
                mBinding.headerBinding.vimgViewCount.setShownByFlag(viewModel.history?.risk == true)

                // Reward amounts are formatted through NumberFormatUtil.formatDouble, and an empty
                // result hides the reward label.
                val rn = history.getRewardTips {
                    NumberFormatUtil.formatDouble(it)
                }
                if (rn.length > 0) {
                    mBinding.headerBinding.vimgWidthCount.apply {
                        text = rn
                        visibility = View.VISIBLE
                    }
                } else {
                    mBinding.headerBinding.vimgWidthCount.visibility = View.GONE
                }
            }
        } else {
            mBinding.headerBinding.root.visibility = View.GONE
        }
        historyHeadView.refreshUI()
        // Redraws the whole list so the adapter header picks up the changes that
        // HeaderViewHolder.refreshUI has just made.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Declared as an inner class so it can read viewModel when building the list header.
     */
    inner class HeaderViewHolder {
        val headerVb = HeaderBinding.inflate(LayoutInflater.from(this@IsInviteRankActivity))

        fun refreshUI() {
            headerVb.ttvhistoryElementSecondTitle.visibility = View.VISIBLE
            // Ranking mode, or no inviter record, shows only the section title. Detail mode also
            // shows the inviter card, the divider and a third title.
            if (viewModel.firstPage || viewModel.history == null) {
                headerVb.tlToolbar.root.visibility = View.GONE
                headerVb.vdivideLine.visibility = View.GONE
                headerVb.ttvThirdTitle.visibility = View.GONE
                headerVb.ttvhistoryElementSecondTitle.text = "邀请排行榜"
            } else {
                headerVb.tlToolbar.root.visibility = View.VISIBLE
                headerVb.tlToolbar.flCover.visibility = View.GONE
                viewModel.history?.let { history ->
                    ThumbnailUrlLoader.loadMultiImageTyped(
                        history.avatarUrl,
                        headerVb.tlToolbar.imgMultiple,
                        history.isNft(),
                        true
                    )
                    headerVb.tlToolbar.typeTag.text = history.nickName
                    ColorUtils.apply {
                        if (!applyFancyColor(headerVb.tlToolbar.typeTag, history.nickNameFancyColor)) {
                            headerVb.tlToolbar.typeTag.setTextColor(
                                parseColorOrRes(history.nickNameColor, com.seldetia.app.data.R.color.text_primary)
                            )
                        }
                    }
                    headerVb.tlToolbar.price.text = history.joinTips()
                    history.invitedCountTips()?.also {
                        headerVb.tlToolbar.priceSymbol.text = it
                    }
                    // The cover icon is always hidden in this header card, and no click listener
                    // is set on it here, so it does not open a further screen.
                    headerVb.tlToolbar.ivCover.visibility = View.GONE
                    headerVb.tlToolbar.vimgViewCount.setShownByFlag(viewModel.history?.risk == true)

                    val rn = history.getRewardTips {
                        NumberFormatUtil.formatDouble(it)
                    }
                    if (rn.length > 0) {
                        headerVb.tlToolbar.vimgWidthCount.apply {
                            text = rn
                            visibility = View.VISIBLE
                        }
                    } else {
                        headerVb.tlToolbar.vimgWidthCount.visibility = View.GONE
                    }
                }

                headerVb.tlToolbar.root.setBackgroundResource(R.drawable.bg_island_inviter_info)
                headerVb.vdivideLine.visibility = View.VISIBLE
                headerVb.ttvThirdTitle.visibility = View.VISIBLE
                headerVb.ttvhistoryElementSecondTitle.text = "被邀请者"
            }
        }
    }
}
