/*
 * Shows one island channel's voice activity rank as a paged list, with the first three entries
 * lifted into a header and the rest in a load-more list. initData copies the arguments into
 * ActiveRankViewModel, sets adapter flags, subscribes to voiceRankLiveData and requests the first
 * page; later pages come from the adapter's load-more listener. loadData and the observer share
 * paging state in the view model: hasMore marks a first-page request, isRefreshing marks that
 * load-more is running, and rankPeriod carries the page context. Row and header clicks go to
 * openActiveRankDetail, openUserProfile or openFriendCard, gated by showSocialCard.
 */
package com.seldetia.app.island.active_rank.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.channelvoice.VoiceUserRankEntity
import app.ui.binding.RecyclerListBinding10
import app.ui.binding.NftDetailBinding
import com.seldetia.app.island.active_rank.ActiveRankActivity
import com.seldetia.app.island.active_rank.vm.ActiveRankViewModel
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.nav.AppNavigator
import toast.ToastUtils2
import app.voicerank.VoiceUserRankAdapter

/**
 * @description 频道(语音岛)活跃度排行榜
 */
class ActiveRankFragment : BaseMvvmFragment(R.layout.recycler_list10) {
    private val binding by viewBinding(RecyclerListBinding10::bind)
    private val viewModel by viewModels<ActiveRankViewModel>()
    private val headerHolder by lazy { HeaderViewHolder() }
    /**
     * Created on first use. With preLoadNumber 5, the load-more listener fires while about five
     * rows are still left below. isEnableLoadMoreIfNotFullPage lets it fire even when the first
     * page does not fill the screen. Each trigger calls loadData(false), which asks for the next
     * page.
     */
    private val adapter by lazy {
        VoiceUserRankAdapter().apply {
            loadMoreModule.preLoadNumber = 5
            loadMoreModule.isEnableLoadMoreIfNotFullPage = true
            loadMoreModule.setOnLoadMoreListener {
                loadData(false)
            }
        }
    }

    companion object {
        /**
         * The argument keys written here must match the ones read in initViews and initData. A key
         * that is missing on read falls back to 0.
         */
        fun newInstance(rankType: Int, islandId: Long, channelId: Long): ActiveRankFragment {
            val fragment = ActiveRankFragment()
            val args = Bundle()
            args.putInt("extra_rank_type", rankType)
            args.putLong("is_island_id", islandId)
            args.putLong("is_channel_id", channelId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getUserVisibleHint(): Boolean {
        Logger.debugTagged("baize_active_rank", "getUserVisibleHint")
        return super.getUserVisibleHint()
    }

    override fun initViews() {
        // rankType is read here because the empty-view icon below depends on it. Value 0 or a
        // missing argument picks the no-send-gift icon, 1 picks no-receive-gift, and any other
        // value picks the generic no-data icon.
        viewModel.rankType = arguments?.getInt("extra_rank_type") ?: 0
        val builder = StatusHintBuilder(requireContext())
        builder.setIconRes(
            if (viewModel.rankType == 0)
                R.drawable.ic_empty_no_send_gift
            else if (viewModel.rankType == 1)
                R.drawable.ic_empty_no_receive_gift
            else
                R.drawable.ic_empty_no_data
        )
        builder.setTitleRes(R.string.label_no_data)
        adapter.setEmptyView(builder.getRootView())
        // The empty view stays off so nothing flashes before the first response. The observer
        // turns it on only when a first-page request comes back empty.
        adapter.isUseEmpty = false
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        viewModel.islandId = arguments?.getLong("is_island_id") ?: 0L
        viewModel.channelId = arguments?.getLong("is_channel_id") ?: 0L
        adapter.giftMode = viewModel.rankType
        adapter.isReceiving = false
        // Only an ActiveRankActivity host with admin true counts as admin. Any other host is
        // treated as non-admin, which hides social cards and blocks the detail page.
        adapter.showSocialCard = (mActivity as? ActiveRankActivity)?.admin == true
        Logger.debugTagged("baize_active_rank", "adapter isAdmin:" + adapter.showSocialCard)
        observeData()
        loadData(true)
    }

    /**
     * A refresh sets hasMore true, clears rankPeriod so the request starts from the top, and
     * clears isRefreshing so the observer will not finish a load-more that never began. A
     * load-more sets hasMore false and keeps the rankPeriod saved from the previous response.
     */
    private fun loadData(isRefresh: Boolean) {
        Logger.debugTagged("baize_rank", "loadData:$isRefresh")
        viewModel.hasMore = isRefresh
        if (viewModel.hasMore) {
            viewModel.rankPeriod = null
            viewModel.isRefreshing = false
        }
        viewModel.loadVoiceRank(null)
    }

    fun observeData() {
        viewModel.voiceRankLiveData.observeState(this) {
            onSuccess {
                // loadMoreComplete is called only while load-more is active, that is, after an
                // earlier page reported more data.
                if (viewModel.isRefreshing) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                if (!it.list.isNullOrEmpty()) {
                    // A first page is split before it is shown. For example, 23 entries put
                    // entries 0 to 2 in the header and set the other 20 as list rows. With three
                    // or fewer entries the list is empty and only the header shows them.
                    if (viewModel.hasMore) {
                        val splitRanks = headerHolder.splitRanks(it.list!!)
                        adapter.addHeaderView(headerHolder.headerBinding.root)
                        headerHolder.bindRankItems()
                        adapter.setList(splitRanks)
                        binding.recyclerView.scrollToPosition(0)
                    } else {
                        // Later pages are appended as plain rows and never touch the header.
                        adapter.addData(it.list!!)
                    }
                    if (it.hasMore()) {
                        viewModel.isRefreshing = true
                        adapter.loadMoreModule.isEnableLoadMore = true
                    } else {
                        viewModel.isRefreshing = false
                        adapter.loadMoreModule.isEnableLoadMore = false
                    }
                    //分页请求需带上的context参数
                    viewModel.rankPeriod = it.context
                } else {
                    // An empty first page clears the list and shows the empty view. An empty later
                    // page only stops load-more and leaves the shown rows in place.
                    if (viewModel.hasMore) {
                        adapter.isUseEmpty = true
                        adapter.setList(ArrayList())
                    }
                    viewModel.isRefreshing = false
                    viewModel.rankPeriod = null
                    adapter.loadMoreModule.isEnableLoadMore = false
                }
            }
            // Every failure shows errMsg in a toast. The load-more footer switches to its failed
            // state only when the failure came from a load-more request.
            onFailed { errCode, errMsg ->
                ToastUtils2.show(errMsg)
                if (viewModel.isRefreshing) {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
        }
    }

    /**
     * Does nothing when the entity is null or its socialCardId is null, zero or negative.
     */
    fun openFriendCard(entity: VoiceUserRankEntity?) {
        if (entity != null) {
            if ((entity.socialCardId ?: 0L) > 0L) {
                AppNavigator.getInstance().gotoFriendCardDetail(mContext, viewModel.islandId, entity.socialCardId!!)
            }
        }
    }

    /**
     * Does nothing for non-admins or a null entity, so row clicks have no effect for them.
     */
    fun openActiveRankDetail(entity: VoiceUserRankEntity?) {
        Logger.debugTagged("baize_active_rank", "isAdmin:" + adapter.showSocialCard)
        // 管理员才能查看详情页
        if (adapter.showSocialCard && entity != null) {
            AppNavigator.getInstance().gotoActiveRankDetail(mContext, viewModel.rankType, viewModel.islandId, viewModel.channelId, entity)
        }
    }

    fun openUserProfile(entity: VoiceUserRankEntity?) {
        entity?.let {
            AppNavigator.getInstance().gotoIsUserProfile(mContext, viewModel.islandId, entity.uid)
        }
    }

    override fun initListener() {
        // A row tap always goes through openActiveRankDetail, so it only navigates when
        // showSocialCard is true.
        adapter.setOnItemClickListener { _, v, position ->
            openActiveRankDetail(adapter.getItem(position))
        }
        adapter.addChildClickViewIds(R.id.icon_friend_card, R.id.icon_user_profile, R.id.label_user_name)
        adapter.setOnItemChildClickListener { _, view, position ->
            val entity = adapter.getItem(position)
            // Only the three view ids registered just above reach this listener. The name label
            // and the avatar icon both open the user profile.
            when(view.id) {
                R.id.icon_friend_card -> {
                    // 打开好友号
                    openFriendCard(entity)
                }
                R.id.label_user_name, R.id.icon_user_profile -> {
                    openUserProfile(entity)
                }
            }
        }
    }

    /**
     * Created lazily the first time a non-empty first page arrives. It uses the fragment's
     * adapter, viewModel and mContext. ranks holds the first three entries by slot and leaves a
     * slot null when the page has fewer entries.
     */
    inner class HeaderViewHolder {
        val headerBinding = NftDetailBinding.inflate(LayoutInflater.from(mContext))
        private val ranks = arrayOfNulls<VoiceUserRankEntity>(3)
        init {
            // Each header frame chooses its target at tap time from showSocialCard: the detail
            // page for admins, otherwise the user profile. A null slot makes either call do
            // nothing.
            headerBinding.frameFirst.setDebouncedClickListener {
                Logger.debugTagged("baize_active_rank", "isAdmin:" + adapter.showSocialCard)
                // 是频道管理员
                if (adapter.showSocialCard) {
                    openActiveRankDetail(ranks[0])
                } else {
                    openUserProfile(ranks[0])
                }
            }
            headerBinding.iconFirst.setDebouncedClickListener {
                openFriendCard(ranks[0])
            }
            headerBinding.frameSecond.setDebouncedClickListener {
                Logger.debugTagged("baize_active_rank", "isAdmin:" + adapter.showSocialCard)
                // 是频道管理员
                if (adapter.showSocialCard) {
                    openActiveRankDetail(ranks[1])
                } else {
                    openUserProfile(ranks[1])
                }
            }
            headerBinding.iconSecond.setDebouncedClickListener {
                openFriendCard(ranks[1])
            }
            headerBinding.frameThird.setDebouncedClickListener {
                Logger.debugTagged("baize_active_rank", "isAdmin:" + adapter.showSocialCard)
                // 是频道管理员
                if (adapter.showSocialCard) {
                    openActiveRankDetail(ranks[2])
                } else {
                    openUserProfile(ranks[2])
                }
            }
            headerBinding.iconThird.setDebouncedClickListener {
                openFriendCard(ranks[2])
            }
        }
        /**
         * For example, 5 entries fill all three slots and return the last 2 for the list. 2
         * entries fill slots 0 and 1 and return an empty list. An empty input is never passed,
         * because the observer checks for that first.
         */
        fun splitRanks(rankList: List<VoiceUserRankEntity>): List<VoiceUserRankEntity> {
            if (rankList.size > 3) {
                ranks[0] = rankList[0]
                ranks[1] = rankList[1]
                ranks[2] = rankList[2]
                return rankList.drop(3)
            } else {
                when(rankList.size) {
                    1 -> {
                        ranks[0] = rankList[0]
                    }
                    2 -> {
                        ranks[0] = rankList[0]
                        ranks[1] = rankList[1]
                    }
                    3 -> {
                        ranks[0] = rankList[0]
                        ranks[1] = rankList[1]
                        ranks[2] = rankList[2]
                    }
                }
            }
            return emptyList()
        }
        /**
         * Call this after splitRanks. Slot 0 is bound whenever it holds an entry. Slots 1 and 2
         * either bind their entry and show their group, or hide their group, label, caption and
         * icons, so a page with one entry shows a single podium place.
         */
        fun bindRankItems() {
            ranks[0]?.let {
                VoiceUserRankAdapter.bindItem(it, viewModel.rankType, false,
                    headerBinding.labelFirst, headerBinding.fancyFirst, headerBinding.multiImageFirst,
                    headerBinding.iconFirst, headerBinding.captionFirst, headerBinding.iconFourth)
            }
            ranks[1]?.let {
                headerBinding.groupFirst.visibility = View.VISIBLE
                VoiceUserRankAdapter.bindItem(it, viewModel.rankType, false,
                    headerBinding.labelSecond, headerBinding.fancySecond, headerBinding.multiImageSecond,
                    headerBinding.iconSecond, headerBinding.captionSecond, headerBinding.iconFifth)
            } ?: let {
                headerBinding.groupFirst.visibility = View.GONE
                headerBinding.labelSecond.visibility = View.GONE
                headerBinding.captionSecond.visibility = View.GONE
                headerBinding.iconFifth.visibility = View.GONE
                headerBinding.iconSecond.visibility = View.GONE
            }
            ranks[2]?.let {
                headerBinding.groupSecond.visibility = View.VISIBLE
                VoiceUserRankAdapter.bindItem(it, viewModel.rankType, false,
                    headerBinding.labelThird, headerBinding.fancyThird, headerBinding.multiImageThird,
                    headerBinding.iconThird, headerBinding.captionThird, headerBinding.iconSixth)
            } ?: let {
                headerBinding.groupSecond.visibility = View.GONE
                headerBinding.labelThird.visibility = View.GONE
                headerBinding.captionThird.visibility = View.GONE
                headerBinding.iconSixth.visibility = View.GONE
                headerBinding.iconThird.visibility = View.GONE
            }
        }
    }
}
