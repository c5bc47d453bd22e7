/*
 * Shows a bottom dialog that lists who gave gifts, either for one member directly or for a channel
 * split into gift groups. The companion builders put ids and a list type into the arguments, and
 * initData copies them into GiftsGiveViewModel and starts the first load. Results come back
 * through two observed states: group counts fill the upper list and trigger a user load, and user
 * pages fill the lower list. The view model's hasMore holds whether the current request is a
 * refresh, and searchKeyword carries the paging context from one page to the next.
 */
package com.seldetia.app.reward.dialog

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.helper.ViewUtils
import app.nav.AppNavigator
import app.reward.adapter.GiftCountSelectAdapter
import app.reward.adapter.UserGiftAdapter
import app.ui.binding.RefreshListBinding11
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.reward.GiftCountEntity
import com.seldetia.app.island.ui.base.BaseDialogFragment
import com.seldetia.app.island.ui.view.StatusHintBuilder
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.reward.vm.GiftsGiveViewModel
import com.seldetia.app.ui.view.divline.LinearVerticalOverDrawDecoration
import toast.ToastUtils2

/**
 * 房间送礼详情
 */
class IsChannelGiftListDialog : BaseDialogFragment() {
    private lateinit var binding: RefreshListBinding11
    private val viewModel: GiftsGiveViewModel by viewModels()

    // 礼物分组列表
    private lateinit var groupAdapter: GiftCountSelectAdapter

    // 礼物用户列表
    private lateinit var giveUserAdapter: UserGiftAdapter

    /**
     * Sets the base dialog's enter animation, size values and bottom anchoring before its view is
     * created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        animStyle = R.style.TransparentStyleBottomToTop
        mHeight = -1.0f
        heightMargin = 100.0f
        gravity = Gravity.BOTTOM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RefreshListBinding11.inflate(inflater, container, false);
        return binding.getRoot()
    }

    /**
     * initListener must run after initViews, because initViews creates the lateinit groupAdapter.
     * initData needs only binding, which onCreateView has already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppReportEventUtil.reportPageView(
            MyApplication.getInstance(),
            "personalPage_otherUsers_giftsDetails"
        )
        initData()
        initObserve()
        initViews()
        initListener()
    }

    private fun initViews() {
        groupAdapter = GiftCountSelectAdapter()
        binding.secondList.setAdapter(groupAdapter)

        // Pull-to-refresh restarts from the first page, while load-more continues from the stored
        // paging context.
        binding.refreshLayout.setOnRefreshListener {
            reloadGifts(true)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            reloadGifts(false)
        }
        giveUserAdapter = UserGiftAdapter()
        val statusHintBuilder = StatusHintBuilder(mContext)
        giveUserAdapter.setEmptyView(statusHintBuilder.getRootView())
        // The empty view stays hidden until a refresh returns no rows, which turns it on.
        giveUserAdapter.isUseEmpty = false
        binding.firstList.setAdapter(giveUserAdapter)
        val linearVerticalOverDrawDecoration = LinearVerticalOverDrawDecoration(
            1,
            ContextCompat.getColor(mContext, com.seldetia.app.data.R.color.black_reverse_trans_five),
            ViewUtils.dpToPxInt(60).toInt(),
            ViewUtils.dpToPxInt(16).toInt(),
            0,
            0
        )
        binding.firstList.addItemDecoration(linearVerticalOverDrawDecoration)
        // Opens the giver's profile, passing the owner id from the arguments and the tapped row's
        // user id.
        giveUserAdapter.setOnItemClickListener { rvAdapter, view, position ->
            val giftsEntity = giveUserAdapter.getItem(position)
            AppNavigator.getInstance().gotoIsUserProfile(
                context,
                viewModel.ownerId,
                giftsEntity.userInfo.uid
            )
        }
    }

    private fun initData() {
        // The elvis defaults apply only when there are no arguments at all. A key missing from a
        // present bundle reads as null for getString and 0 for getInt and getLong. So
        // newIslandInstance yields targetIds "" and receiverId 0, and newChannelInstance yields
        // memberId 0.
        viewModel.targetIds = getArguments()?.getString("extra_gifts_target_id") ?: ""
        viewModel.sourceType = getArguments()?.getInt("extra_gifts_target_type") ?: 0
        viewModel.ownerId = getArguments()?.getLong("is_island") ?: 0L
        viewModel.receiverId = getArguments()?.getLong("is_channel_id") ?: 0L
        viewModel.memberId = getArguments()?.getLong("is_uid") ?: 0L
        viewModel.tabType = getArguments()?.getInt("gift_list_type") ?: 1
        if (viewModel.isSingleTab()) { // 直接查询礼物用户列表
            binding.secondList.setVisibility(View.GONE)
            reloadGifts(true)
        } else { // 查询分组的礼物列表
            // In the grouped case the first user load is not started here; the group counts
            // observer starts it once the groups arrive.
            viewModel.loadGiftsGiveInfo()
        }
    }

    private fun initListener() {
        groupAdapter.setOnItemClickListener { rvAdapter, view, position ->
            // 更新分组显示
            groupAdapter.setSelectedPosition(position)
            val giftCountEntity = groupAdapter.getItem(position)
            // The synthetic all entry loads with pageNum 2, no group id and total prices shown.
            // Any real group loads with pageNum 1, its giftId as islandId and prices hidden.
            viewModel.pageNum = if (giftCountEntity.isAllType()) 2 else 1
            viewModel.islandId = if (giftCountEntity.isAllType()) null else giftCountEntity.giftId
            giveUserAdapter.setShowTotalPrice(giftCountEntity.isAllType())
            reloadGifts(true)
        }
    }

    private fun reloadGifts(isFresh: Boolean) {
        // hasMore is used here as the refresh flag that the observers read back. A refresh also
        // drops the paging context, so the first page is requested.
        viewModel.hasMore = isFresh
        if (isFresh) {
            viewModel.searchKeyword = null
        }
        if (viewModel.isSingleTab()) { // 直接查询会员领取的礼物
            viewModel.loadMemberUserGifts()
        } else { // 查询指定分组下的礼物领取者
            viewModel.loadIslandUserGifts()
        }
    }

    private fun initObserve() {
        viewModel.giftCountsData.observeState(this) {
            onSuccess { giftCounts: List<GiftCountEntity> ->
                Log.i("baize_", "loadGiftsList:$giftCounts")
                binding.secondList.setVisibility(View.VISIBLE)
                // A synthetic all entry is added ahead of the server groups, so when the list
                // starts empty, position 0 holds the all group that is selected below.
                groupAdapter.addData(GiftCountEntity.createAllGift())
                groupAdapter.addData(giftCounts)
                groupAdapter.setSelectedPosition(0)
                giveUserAdapter.setShowTotalPrice(true)
                reloadGifts(true)
            }
            onFailed { exception, msg ->
                ToastUtils2.show(msg)
            }
        }

        viewModel.userGiftsData.observeState(this) {
            onSuccess { giftsGiveInfo ->
                Log.i(
                    "baize_",
                    "userGiveGiftsList size:${giftsGiveInfo.list?.size} pageContext:${giftsGiveInfo.context}"
                )
                val providers = giftsGiveInfo.list
                if (!providers.isNullOrEmpty()) {
                    // On a refresh, load-more is re-enabled and the old rows are cleared before
                    // the new page is appended. On a load-more, the page is only appended.
                    if (viewModel.hasMore) {
                        binding.refreshLayout.setEnableLoadMore(true)
                        binding.refreshLayout.setNoMoreData(false)
                        binding.refreshLayout.finishRefresh()
                        giveUserAdapter.data.clear()
                        giveUserAdapter.notifyDataSetChanged()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                    giveUserAdapter.addData(providers)
                    // When more pages exist, the response context becomes the cursor that the next
                    // load-more sends. Otherwise the footer is marked as having no more data.
                    if (giftsGiveInfo.hasMore()) {
                        viewModel.searchKeyword = giftsGiveInfo.context
                    } else {
                        binding.refreshLayout.finishLoadMoreWithNoMoreData()
                    }
                } else if (viewModel.hasMore) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    giveUserAdapter.data.clear()
                    giveUserAdapter.isUseEmpty = true
                    giveUserAdapter.notifyDataSetChanged()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
            onFailed { exception, msg ->
                if (viewModel.hasMore) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    // Passing false reports the load-more as failed instead of finishing it
                    // successfully.
                    binding.refreshLayout.finishLoadMore(false)
                }
                ToastUtils2.show(msg)
            }
        }
    }

    companion object {
        /**
         * 房间礼物详情
         * @param targetId 标识id
         * @param targetType 标识类型
         * @param channelId 房间id
         */
        fun newChannelInstance(
            targetId: String,
            targetType: Int,
            ownerId: Long,
            channelId: Long
        ): IsChannelGiftListDialog {
            // Channel lists use type 1 and carry the target id, target type, owner id and channel
            // id.
            val giftListDialog = IsChannelGiftListDialog()
            val bundle = Bundle()
            bundle.putString("extra_gifts_target_id", targetId)
            bundle.putInt("extra_gifts_target_type", targetType)
            bundle.putLong("is_island", ownerId)
            bundle.putLong("is_channel_id", channelId)
            bundle.putInt("gift_list_type", 1)
            giftListDialog.setArguments(bundle)
            return giftListDialog
        }

        /**
         * Island lists use type 2 and carry only the owner id and member id, so the target and
         * channel values fall back to their empty readings.
         */
        fun newIslandInstance(ownerId: Long, memberId: Long): IsChannelGiftListDialog {
            val giftListDialog = IsChannelGiftListDialog()
            val bundle = Bundle()
            bundle.putLong("is_island", ownerId)
            bundle.putLong("is_uid", memberId)
            bundle.putInt("gift_list_type", 2)
            giftListDialog.setArguments(bundle)
            return giftListDialog
        }
    }
}
