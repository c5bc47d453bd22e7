/*
 * Shows a detail screen for one user's voice rank: a header card filled from a user passed in the
 * intent, and below it a paged list of rank entries loaded through ActiveRankViewModel. initView
 * copies the intent extras into the view model, sets up the adapter, registers the observer and
 * starts the first load. loadRankList sets flags on the view model before each request, and the
 * observer in initObserver reads those same flags to decide whether to replace or append a page
 * and whether paging goes on.
 */
package com.seldetia.app.island.active_rank

import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.channelvoice.VoiceUserRankEntity
import app.ui.binding.ListPanelBinding2
import com.seldetia.app.island.active_rank.vm.ActiveRankViewModel
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import app.nav.AppNavigator
import toast.ToastUtils2
import app.voicerank.VoiceUserRankAdapter

class ActiveRankDetailActivity : BaseMvvmActivity(R.layout.list_panel2) {
    private val vb by viewBinding(ListPanelBinding2::bind)

    private val rankViewModel by viewModels<ActiveRankViewModel>()
    private var userDetail: VoiceUserRankEntity? = null

    /**
     * The load-more listener asks for the next page when five items remain before the end. The
     * error-style empty view is built here but stays hidden until an empty first page turns
     * isUseEmpty on.
     */
    private val adapter: VoiceUserRankAdapter by lazy {
        VoiceUserRankAdapter().apply {
            loadMoreModule.also {
                it.preLoadNumber = 5
                it.isAutoLoadMore = true
                it.setOnLoadMoreListener { loadRankList(false) }
            }
            //空数据展示
            StatusHintBuilder(this@ActiveRankDetailActivity).apply {
                setIconRes(R.drawable.icon_bad_net_default)
                setTitleRes(R.string.server_error)
            }.also {
                setEmptyView(it.getRootView())
            }
            isUseEmpty = false
        }
    }


    override fun initViews() {
        Logger.debugTagged("baize_rank", "Active rank detail ranktype:${rankViewModel.rankType}")
        withToolbar {
            // A rank type of 0 gives the first title and any other value the second; the empty
            // text below tells apart 0, 1 and all other values.
            setTitle(if (rankViewModel.rankType == 0) "心动详情" else "礼物详情")
            resetToolbarStyle()
        }


        vb.apply {
            list.layoutManager = LinearLayoutManager(this@ActiveRankDetailActivity)
            list.adapter = adapter
            emptyText.text =
                if (rankViewModel.rankType == 0) "TA的心动列表" else if (rankViewModel.rankType == 1) "TA的人气列表" else "TA的赠礼列表"
        }
        // The header card is filled only when the intent carried a user; otherwise its views keep
        // their layout defaults.
        userDetail?.let {

            VoiceUserRankAdapter.Companion.bindItem(
                it,
                rankViewModel.rankType,
                false,
                vb.imageGrid.tvAge,
                vb.imageGrid.tvName,
                vb.imageGrid.nineGrid,
                vb.imageGrid.pvZoomPic,
                vb.imageGrid.tvTags,
                vb.imageGrid.pvZoomPic3
            )

            vb.imageGrid.tvTimer.isVisible = false
            vb.imageGrid.pvZoomPic2.isVisible = false
            vb.imageGrid.group.isGone = true
        }
    }

    override fun bindEvents() {
        vb.imageGrid.controlWrapper.setDebouncedClickListener {
            startChatWithUser(userDetail)
        }
        adapter.addChildClickViewIds(
            R.id.group_friend_card,
            R.id.ivAvatar,
            R.id.ivFriendOrChat,
        )
        adapter.setOnItemChildClickListener { itemAdapter, view, position -> onRankItemChildClick(itemAdapter, view, position) }
    }

    /**
     * The avatar and the chat icon both open the user's profile, while the card group opens the
     * social card. The entity is looked up by position in this activity's adapter.
     */
    private fun onRankItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val entity = this.adapter.getItem(position)
        when (view.id) {
            R.id.ivAvatar,
            R.id.ivFriendOrChat -> {
                startChatWithUser(entity)
            }

            R.id.group_friend_card -> {
                openSocialCard(entity)
            }

            else -> {}
        }
    }

    override fun initView() {
        // Missing extras fall back to 0 for the rank type and both ids.
        rankViewModel.rankType = intent.getIntExtra("extra_rank_type", 0)
        rankViewModel.islandId = intent.getLongExtra("is_island_id", 0)
        rankViewModel.channelId = intent.getLongExtra("is_channel_id", 0)
        // If this extra is absent the result is null, so no header is drawn and later loads pass a
        // null uid.
        userDetail = intent.getSerializableExtra("extra_rank_user_detail") as VoiceUserRankEntity?

        adapter.giftMode = rankViewModel.rankType
        adapter.isReceiving = true
        initObserver()
        loadRankList(true)
    }


    /**
     * The initial load passes true and the load-more listener passes false. The value is stored in
     * hasMore, which the observer reads to choose between replacing and appending. On true it also
     * clears the rankPeriod saved from the last result and resets isRefreshing.
     */
    private fun loadRankList(isLoadMoreTrigger: Boolean) {
        rankViewModel.hasMore = isLoadMoreTrigger
        if (rankViewModel.hasMore) {
            rankViewModel.rankPeriod = null
            rankViewModel.isRefreshing = false
        }
        rankViewModel.loadVoiceRank(userDetail?.uid)
    }


    private fun startChatWithUser(entity: VoiceUserRankEntity?) {
        entity?.let {
            AppNavigator.getInstance().gotoIsUserProfile(this, rankViewModel.islandId, it.uid)
        }
    }

    fun openSocialCard(entity: VoiceUserRankEntity?) {
        // A null socialCardId counts as 0, so only a positive id navigates, and the check makes
        // the later !! hold.
        if (entity != null && (entity.socialCardId ?: 0) > 0) {
            AppNavigator.getInstance().gotoFriendCardDetail(this, rankViewModel.islandId, entity.socialCardId!!)
        }
    }


    override fun setupStatusBarWithToolbar() {
        // Pushes the toolbar below the status bar and keeps the status bar icons light.
        ImmersionBar.with(this).titleBarMarginTop(getToolbarHelper().getToolbar()).statusBarDarkFont(false).init()
    }


    fun initObserver() {
        rankViewModel.voiceRankLiveData.observeState(this) {
            onSuccess { result ->
                if (rankViewModel.isRefreshing) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                result.list?.takeIf { it.isNotEmpty() }?.let {
                    // hasMore still holds the flag passed to loadRankList. When it is true, the
                    // list is replaced and scrolled to the top; otherwise the page is appended.
                    if (rankViewModel.hasMore) {
                        adapter.setList(it)
                        vb.list.scrollToPosition(0)
                    } else {
                        adapter.addData(it)
                    }

                    // For example, a page that reports more data leaves paging on and sets
                    // isRefreshing, so the next successful result completes the footer.
                    if (result.hasMore()) {
                        rankViewModel.isRefreshing = true
                        adapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        rankViewModel.isRefreshing = false
                        adapter.loadMoreModule.isEnableLoadMore = false
                    }
                    rankViewModel.rankPeriod = result.context
                } ?: run {
                    if (rankViewModel.hasMore) {
                        adapter.isUseEmpty = true
                        adapter.setList(mutableListOf())
                    }
                    rankViewModel.isRefreshing = false
                    rankViewModel.rankPeriod = null
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
                // Only a failed load-more marks the footer as failed so it can be retried; a
                // failed initial load just shows the toast.
                if (!rankViewModel.hasMore) {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

}
