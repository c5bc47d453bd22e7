/*
 * Shows a bottom sheet with two swipeable pages of light-on users for the current live channel:
 * page 0 lists users who lit on for the current user, and page 1 lists the current user's own
 * light-ons. The outer pager adapter binds each page, hands its RecyclerView back to the dialog
 * and starts a reset load. The view model fetches one page per call using a cursor kept per list,
 * and handleListResult appends the rows and stores the next cursor. Scrolling to a list's end
 * calls loadData again without a reset. Row taps send gifts, light on a user, or open a user or
 * friend card, and gift messages received on the main thread update the second page's list.
 */
package com.seldetia.app.island.voicechannel.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.IconTextItemBinding
import app.ui.binding.PagerTabsBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnTagEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.voicechannel.adapter.LightOnUserAdapter
import com.seldetia.app.island.voicechannel.vm.LightOnListViewModel
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.message.island.ReceiveGiftMsg
import com.seldetia.app.reward.dialog.GiftsGiveDialog
import com.seldetia.app.ui.view.divline.LinearVerticalDecoration
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.nav.AppNavigator
import app.nav.UserInfoLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registers with EventBus in onCreate and unregisters in onDestroy, so onEvent can only run
 * between those two calls.
 */
class LightOnListDialog : BaseBottomDialogFragment() {

    companion object {
        fun newInstance() = LightOnListDialog()
    }

    private val viewModel by viewModels<LightOnListViewModel>()

    private lateinit var binding: PagerTabsBinding

    /**
     * Created in onCreate from mContext and released in onDestroy; the page adapter receives it as
     * helper for loading user info.
     */
    private var lightOnHelper: AccountLogic? = null

    /**
     * Set by LightOnAdapter.convert for the page holding LightOnTagEntity(false); handleListResult
     * compares against it by identity to decide which cursor to store.
     */
    private var lightOnMeListView: RecyclerView? = null

    /**
     * Set for the LightOnTagEntity(true) page; onEvent updates gift amounts only in this list, so
     * gift messages that arrive before that page is bound change nothing.
     */
    private var myLightOnListView: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.DialogBottomInOut)
        setGravity(Gravity.BOTTOM)
        lightOnHelper = LogicFactory.createAccountLogic(mContext)
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setImmersionBar()
        binding = PagerTabsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        lightOnHelper?.unsubscribe()
        lightOnHelper = null
        // Resets the uid stored by a row's light-on tap in the tv_status branch.
        LightOnMultiDialog.setUidNotShowDialogUidFor(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(msg: ReceiveGiftMsg) {
        // Drops the gift when no channel is live, when it belongs to another channel, or when the
        // rewarded user is not the current user.
        val curChannel = IsLiveManager.getInstance().getLiveChannelData() ?: return
        if (msg.channelId != curChannel.getChannelId()) return
        val uid = msg.rewardUserInfo.uid
        if (uid != IsLiveManager.getInstance().getCurrentUserId()) return
        val adapter = myLightOnListView?.adapter as? LightOnUserAdapter
        adapter?.addGiftAmount(msg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
    }

    private fun initUI() {
        binding.viewPager.apply {
            // Page 0 gets LightOnTagEntity(false) and page 1 gets LightOnTagEntity(true); convert
            // uses that flag to choose which list and cursor the page owns.
            adapter = LightOnAdapter(this@LightOnListDialog).apply {
                this.activityContext = mActivity
                this.helper = lightOnHelper
                setNewInstance(ArrayList())
                data.add(LightOnTagEntity(false))
                data.add(LightOnTagEntity(true))
            }
            // Keeps the tab highlight in step with swipes: position 0 passes true, which selects
            // secondTab.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    updateTabSelection(position == 0)
                }
            })
            adapter?.notifyDataSetChanged()
        }

        // secondTab maps to page 0 and firstTab to page 1; setCurrentItem with smoothScroll false
        // jumps without animation, and onPageSelected then repeats the same selection.
        binding.secondTab.setDebouncedClickListener {
            updateTabSelection(true)
            binding.viewPager.setCurrentItem(0, false)
        }

        binding.firstTab.setDebouncedClickListener {
            updateTabSelection(false)
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    /**
     * True highlights secondTab and false highlights firstTab, so exactly one tab is selected
     * after each call.
     */
    private fun updateTabSelection(isFirstTabSelected: Boolean) {
        binding.secondTab.isSelected = isFirstTabSelected
        binding.firstTab.isSelected = !isFirstTabSelected
    }

    /**
     * Each list has its own cursor in the view model: primaryContext for the light-on-me list and
     * secondaryContext for the other. A reset clears the cursor before the request; a null
     * isResetList behaves like false and keeps it. The channel id is null when no channel is live.
     */
    private fun loadData(isLightOnMe: Boolean, isResetList: Boolean?) {
        if (isLightOnMe) {
            if (isResetList == true) {
                viewModel.primaryContext = null
            }
            val channel = IsLiveManager.getInstance().getLiveChannelData()
            viewModel.getLightOnListToMe(channel?.getChannelId(), viewModel.primaryContext) {
                handleListResult(lightOnMeListView, it, isResetList)
            }
        } else {
            if (isResetList == true) {
                viewModel.secondaryContext = null
            }
            val channel = IsLiveManager.getInstance().getLiveChannelData()
            viewModel.getMyLightOnList(channel?.getChannelId(), viewModel.secondaryContext) {
                handleListResult(myLightOnListView, it, isResetList)
            }
        }
    }

    /**
     * Applies one page of results to rv's adapter, clearing the old rows first on a reset. For
     * example, a first page with hasMore true and context c1 appends its rows, stores c1, and
     * completes the load, so the next scroll sends c1.
     */
    private fun handleListResult(rv: RecyclerView?, result: CommonListResultEntity<LightOnUserEntity>?, isResetList: Boolean?) {
        val adapter = rv?.adapter as? LightOnUserAdapter
        if (isResetList == true) {
            adapter?.data?.clear()
        }
        // A null result or null list appends nothing but still updates the cursor and load state
        // below.
        if (result?.list != null) {
            adapter?.addData(result.list!!)
        }
        // Only an explicit false ends paging; true or null leaves it open.
        if (result?.hasMore == false) {
            adapter?.loadMoreModule?.loadMoreEnd(false)
        }

        // A null result stores a null cursor, the same value a reset uses.
        if (rv == lightOnMeListView) {
            viewModel.primaryContext = result?.context
        } else {
            viewModel.secondaryContext = result?.context
        }
        // An ended list stays ended: completing it again would ask past its end at once, and on and on.
        if (result?.hasMore != false) adapter?.loadMoreModule?.loadMoreComplete()
    }

    /**
     * Pager adapter with one item per page, each building and wiring its own LightOnUserAdapter.
     * helper and activityContext must be set before the pages bind, as initUI does.
     */
    class LightOnAdapter(
        private val dialog: LightOnListDialog
    ) : BaseQuickAdapter<LightOnTagEntity, BaseViewHolder>(R.layout.item_page_light_on) {

        var helper: AccountLogic? = null
        var activityContext: Context? = null

        /**
         * Runs when a page is bound: registers that page's list with the dialog, starts a reset
         * load, then installs a fresh row adapter. The load's callback looks up rv.adapter when it
         * runs, not when the load starts.
         */
        override fun convert(holder: BaseViewHolder, item: LightOnTagEntity) {
            val recyclerView = holder.getView<View>(R.id.recyclerView)
            if (item.myLightOn) {
                dialog.myLightOnListView = recyclerView as RecyclerView
                dialog.loadData(false, true)
            } else {
                dialog.lightOnMeListView = recyclerView as RecyclerView
                dialog.loadData(true, true)
            }
            // Starts empty; rows arrive only through handleListResult.
            val data = ArrayList<LightOnUserEntity>()
            recyclerView?.let { rv ->
                rv.layoutManager = LinearLayoutManager(activityContext)
                val adapter = LightOnUserAdapter(data, item.myLightOn).apply {
                    // Load-more on this page fetches the next page of the same list without a
                    // reset.
                    loadMoreModule?.setOnLoadMoreListener {
                        handleTagClick(item)
                    }
                    // The icon-and-text view is shown while the list has no rows.
                    setEmptyView(createHeaderView())
                    addChildClickViewIds(
                        R.id.tv_status,
                        R.id.flRoot,
                        R.id.iv_gift,
                        R.id.ivIcon
                    )
                    setOnItemChildClickListener { _, view, position ->
                        when (view.id) {
                            R.id.tv_status -> {
                                val selectedItem = getItem(position)
                                // In gift mode the status button opens the gift dialog for that
                                // row's user in the current island and channel; the non-null
                                // assertions throw if no channel is live.
                                if (getGiftMode()) {
                                    GiftsGiveDialog.createForTargetWithFlag(
                                        "${selectedItem.uid}",
                                        5,
                                            IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!,
                                            IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()!!,
                                        true
                                    ).show(activityContext as FragmentActivity)
                                } else {
                                    // A user already in a multi light-on state gets their info
                                    // loaded; otherwise the uid is stored in LightOnMultiDialog
                                    // before lighting on, and the callback marks the row as lit on
                                    // both ways and redraws the list.
                                    if (selectedItem.isMultiLightOn()) {
                                        UserInfoLoader.loadUserInfo(this@LightOnAdapter.helper, rv.context, selectedItem.uid!!, IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!)
                                    } else {
                                        LightOnMultiDialog.setUidNotShowDialogUidFor(selectedItem.uid)
                                        val voiceHelper = IsLiveManager.getInstance().lightOnHelper
                                        voiceHelper?.lightOn(selectedItem.nickName,
                                            selectedItem.uid) { _ ->
                                            // 刷新状态
                                            selectedItem.bothLighton = 1
                                            notifyDataSetChanged()
                                        }
                                    }
                                }
                            }
                            // The avatar frame and the gift icon both post the user card event
                            // carrying the row's identity and colors plus the current channel and
                            // island.
                            R.id.flRoot,R.id.iv_gift -> {
                                val selectedItem = getItem(position)
                                val channelMessage = IslandChannelCmtEntity().apply {
                                    uid = selectedItem.uid!!
                                    islandChannelId = IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()!!
                                    islandId = IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!
                                    nickName = selectedItem.nickName
                                    avatarUrl = selectedItem.avatarUrl
                                    color = selectedItem.color
                                    fancyColor = selectedItem.fancyColor
                                }
                                LiveEventBus.get("event_show_voice_user_card", IslandChannelCmtEntity::class.java).post(channelMessage)
                            }
                            R.id.ivIcon ->{
                                val selectedItem = getItem(position)
                                // Requires both a non-null socialCardId and a live channel, since
                                // the assertions throw otherwise.
                                AppNavigator.getInstance().gotoFriendCardDetail(activityContext as FragmentActivity, IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!, selectedItem.socialCardId!!)
                            }
                        }
                    }
                }
                rv.adapter = adapter
                rv.adapter?.notifyDataSetChanged()
                // A divider is added on each bind, using the color resource and 16dp values
                // converted to pixels.
                rv.addItemDecoration(
                    LinearVerticalDecoration(
                        1,
                        ContextCompat.getColor(activityContext!!, com.seldetia.app.data.R.color.black_reverse_trans_five),
                        16f.dpToPx(),
                        16f.dpToPx(),
                        0,
                        0
                    )
                )
            }
        }

        /**
         * Serves as the empty view for a page's list.
         */
        private fun createHeaderView(): View {
            return IconTextItemBinding.inflate(LayoutInflater.from(context)).root
        }

        /**
         * Inverts the flag because loadData takes isLightOnMe while the tag holds myLightOn: a tag
         * of true loads the current user's own list, with no reset.
         */
        private fun handleTagClick(item: LightOnTagEntity) {
            dialog.loadData(!item.myLightOn, false)
        }
    }
}
