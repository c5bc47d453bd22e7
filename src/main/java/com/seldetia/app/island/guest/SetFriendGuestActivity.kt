/*
 * Shows one channel's seated guests as a list that can be reordered by dragging and cleared with a
 * swipe menu, and sends each change to the server. initView reads the ids from the intent,
 * registers observers, then requests the guest list. A successful load fills the adapter and
 * stores the uid order twice: in GuestUidCache under channelId, and in guestUids as a snapshot.
 * Additions and removals reach the list through LiveEventBus events, and the end of a drag sends
 * the new order. onDestroy compares the snapshot with the cached order to decide whether to
 * announce a change, then clears the cache.
 */
package com.seldetia.app.island.guest

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.nav.AppNavigator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.channelvoice.GuestsChangeEntity
import com.seldetia.app.data.entity.user.UserSimpleInfoEntity
import app.ui.binding.TintThreePanelBinding
import com.seldetia.app.island.active.ActiveSelectFragment
import com.seldetia.app.island.guest.vm.GuestCommonViewModel
import com.seldetia.app.island.ui.userdetail.vm.UserActiveListViewModel
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.island.util.IslandLinkHelper
import com.seldetia.app.island.voicechannel.vm.GuestsListHelperViewModel
import com.seldetia.app.nft.widget.MultiImageView
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.view.custom.SwipeMenuLayout
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.chad.library.adapter.base.module.DraggableModule
import image.ThumbnailUrlLoader
import toast.ToastUtils2

/**
 * 设置在座嘉宾页
 */
class SetFriendGuestActivity : BaseMvvmActivity(R.layout.tint_three_panel) {

    /**
     * Binds the tint_three_panel layout; its top, middle and bottom panels and listView are used
     * below.
     */
    private val vb by viewBinding(TintThreePanelBinding::bind)

    /**
     * Both ids come from the intent in initView and default to 0 when the extra is missing;
     * channelId keys GuestUidCache and every server call here.
     */
    private var islandId: Long = 0
    private var channelId: Long = 0

    private val guestsListHelperViewModel: GuestsListHelperViewModel by viewModels()
    private val guestCommonViewModel: GuestCommonViewModel by viewModels()
    /**
     * loadActiveList relies on islandId, which initView sets before any click can reach it.
     */
    private val activeListViewModel: UserActiveListViewModel by viewModels()

    /**
     * 加载完成时的在座嘉宾用户uid列表
     */
    private var guestUids: List<Long>? = null

    /**
     * Created lazily on first access from initViews or bindEvents, with dragging tied to the
     * handle view and long press.
     */
    private val mAdapter: GuestAdapter by lazy {
        GuestAdapter().apply {
            draggableModule.apply {
                isDragEnabled = true
                toggleViewId = R.id.iv_drag_handle
                isDragOnLongPressEnabled = true
                setOnItemDragListener(object : OnItemDragListener {
                    override fun onItemDragStart(holder: RecyclerView.ViewHolder, pos: Int) {
                        Logger.debugTagged("baize_guest", "onItemDragStart... pos:$pos")
                    }

                    override fun onItemDragMoving(
                        source: RecyclerView.ViewHolder,
                        from: Int,
                        target: RecyclerView.ViewHolder,
                        to: Int
                    ) {
                        Logger.debugTagged("baize_guest", "onItemDragMoving... from:$from to:$to")
                    }

                    // Only the end of a drag triggers syncGuestList, so a drag across several rows
                    // sends one request, not one per move callback.
                    override fun onItemDragEnd(holder: RecyclerView.ViewHolder, pos: Int) {
                        Logger.debugTagged("baize_guest", "onItemDragEnd... pos:$pos")
                        syncGuestList()
                    }
                })
            }
        }
    }

    /**
     * The observers are registered before the guest list is requested.
     */
    override fun initView() {
        islandId = intent.getLongExtra("is_island_id", 0)
        channelId = intent.getLongExtra("is_channel_id", 0)

        activeListViewModel.islandId = islandId
        initObservable()

        guestsListHelperViewModel.getGuestsList(channelId)
    }

    override fun bindEvents() {
        // Opens the add-guest page; a guest added there comes back through add_guest_event.
        vb.bottomPanel.setDebouncedClickListener {
            // 跳转到添加在座嘉宾页面
            AppNavigator.getInstance().gotoIslandIdentityUserAdd(
                this,
                islandId,
                channelId,
                -2L,
                null,
                0L,
                -1
            )
        }
        vb.topPanel.setDebouncedClickListener {
            // The result is handled by the activeListLiveData observer, which opens the selection
            // page only when the list is non-empty.
            activeListViewModel.loadActiveList("5")
        }
        // Both ids are routed to onItemChildClick: the first opens the swipe menu and the second
        // deletes.
        mAdapter.addChildClickViewIds(
            R.id.fl_delete,
            R.id.delete_btn
        )
        mAdapter.setOnItemChildClickListener { a, v, p ->
            onItemChildClick(a, v, p)
        }
    }

    override fun initViews() {
        withToolbar {
            setTitle("设置嘉宾")
            setLeftIcon(
                R.drawable.ic_back_arrow
            ) {
                IslandLinkHelper.handleLinkDefault(this@SetFriendGuestActivity, "https://help.example/p/guest-setting")
            }
        }
        vb.run {
            listView.layoutManager = LinearLayoutManager(this@SetFriendGuestActivity)
            listView.adapter = mAdapter
        }
    }

    private fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
       val item =  mAdapter.getItem(position)
        when(view.id) {
            R.id.fl_delete -> {
                // as? and ?. turn a row that is not bound, or a view of another type, into a
                // no-op.
                val swipeMenuLayout = mAdapter.getViewByPosition(
                    position,
                    R.id.swipe_menu_layout
                ) as? SwipeMenuLayout
                swipeMenuLayout?.smoothExpand()
            }
            R.id.delete_btn -> {
                removeUser(item)
            }
        }
    }

    private fun initObservable() {
        LiveEventBus.get<GuestsChangeEntity>("add_guest_event").observe(this) { event ->
            onAddGuestEvent(event)
        }
        LiveEventBus.get<Long>("remove_guest_event").observe(this) { event ->
            onRemoveGuestEvent(event)
        }
        // On success the whole list is replaced, not merged.
        guestsListHelperViewModel.guestsListLiveData.observeState(this@SetFriendGuestActivity) {
            onSuccess { result ->
                mAdapter.data.clear()
                if (!result.list.isNullOrEmpty()) {
                    // Entries whose user is null are dropped. For example, three entries with one
                    // null user give two rows and a two-uid list.
                    mAdapter.data.addAll(result.list!!.mapNotNull { it.user })
                } else {
                    mAdapter.isUseEmpty = true
                }
                mAdapter.notifyDataSetChanged()
                val list = mAdapter.getUidList()
                // The cache and guestUids start from the same list. Server responses later
                // overwrite the cache, while guestUids stays as the loaded snapshot for onDestroy.
                GuestUidCache.cacheUids(channelId, list)
                guestUids = list
                updateEmptyView()
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
        activeListViewModel.activeListLiveData.observeState(this@SetFriendGuestActivity) {
            onSuccess {
                if (!it.list.isNullOrEmpty()) {
                    // Stores the full response where ActiveSelectFragment can read it before
                    // navigating; onDestroy resets it to null.
                    ActiveSelectFragment.cacheResponse(activeListViewModel.activeListLiveData.value)
                    AppNavigator.getInstance().gotoActiveSelect(this@SetFriendGuestActivity, islandId, channelId)
                } else {
                    ToastUtils2.show("没有活动信息")
                }
            }
            onFailed { _, msg ->
                ToastUtils2.show(msg)
            }
        }
    }

    /**
     * Only the first entry of addGuestList is appended, at the end of the list; the empty view is
     * refreshed even when nothing was added.
     */
    private fun onAddGuestEvent(event: GuestsChangeEntity?) {
        Logger.debugTagged("baize_guest", "add guest $event")
        // 添加嘉宾
        if (!event?.addGuestList.isNullOrEmpty()) {
            event?.addGuestList?.get(0)?.user?.let {
                mAdapter.addData(it)
            }
        }
        updateEmptyView()
    }

    private fun onRemoveGuestEvent(uid: Long) {
        Logger.debugTagged("baize_guest", "remove guest $uid")
        removeGuestByUid(uid)
    }

    /**
     * Removes the first row with this uid. An unknown uid gives -1, which leaves the list
     * unchanged.
     */
    private fun removeGuestByUid(uid: Long) {
        val position = mAdapter.data.indexOfFirst { it.uid == uid }
        if (position >= 0) {
            mAdapter.removeAt(position)
        }
        updateEmptyView()
    }

    /**
     * Does not remove the row itself. On success it posts remove_guest_event, which this activity
     * observes, so removeGuestByUid removes the row. On failure the row stays and the error is
     * shown.
     */
    private fun removeUser(item: UserSimpleInfoEntity) {
        val uidString = GuestUidCache.buildUidString(channelId, item.uid, false)
        guestCommonViewModel.setGuestsList(channelId, uidString) { result ->
            when (result) {
                // 将变更完成后的新序列缓存来替换当前序列
                is ApiSuccessResponse -> {
                    // The order returned by the server replaces the cached one, so later diffs and
                    // onDestroy compare against the server's view.
                    GuestUidCache.cacheUidsFromEntity(channelId, result.data)

                    LiveEventBus.get<Long>("remove_guest_event")
                        .post(item.uid)
                }
                is ApiFailedResponse -> ToastUtils2.show(result.errorMsg)
            }
        }
    }

    /**
     * The loaded snapshot is compared with the last order the server returned. For example,
     * loading [1,2,3] and a drag answered with [2,1,3] gives isChanged true and posts the event.
     * The cache and the fragment's stored response are cleared before super.onDestroy.
     */
    override fun onDestroy() {
        val isChanged = !GuestUidCache.sameUids(guestUids, GuestUidCache.getUidList(channelId))
        Logger.debugTagged("baize_", "SetFriendGuestActivity#onDestroy change:$isChanged")
        if (isChanged) {
            LiveEventBus.get<Boolean>("event_friend_guest_list_changed").post(true)
        }
        GuestUidCache.removeUids(channelId)
        ActiveSelectFragment.cacheResponse(null)
        super.onDestroy()
    }

    /**
     * A null result means there is nothing to send, so no request is made.
     */
    private fun syncGuestList() {
        val changedUidString = GuestUidCache.getChangedUidString(
            channelId,
            mAdapter.getUidList()
        )
        if (changedUidString == null) {
            return
        }
        guestCommonViewModel.setGuestsList(channelId, changedUidString) { result ->
            when (result) {
                // 将变更完成后的新序列缓存来替换当前序列
                is ApiSuccessResponse -> {
                    GuestUidCache.cacheUidsFromEntity(channelId, result.data)
                    // Rebinds every row so the position numbers from convert match the new order.
                    mAdapter.notifyDataSetChanged()
                }
                is ApiFailedResponse -> ToastUtils2.show(result.errorMsg)
            }
        }
    }

    /**
     * The middle panel is shown only while the adapter holds at least one guest.
     */
    private fun updateEmptyView() {
        if (mAdapter.data.isNotEmpty()) {
            vb.middlePanel.visibility = View.VISIBLE
        } else {
            vb.middlePanel.visibility = View.GONE
        }
    }

    companion object

    /**
     * Draggable adapter over guest users; dragging moves items in data, so getUidList reflects the
     * order on screen.
     */
    class GuestAdapter() : BaseQuickAdapter<UserSimpleInfoEntity, BaseViewHolder>(
        R.layout.item_friend),
        DraggableModule {
        override fun convert(holder: BaseViewHolder, item: UserSimpleInfoEntity) {
            // The displayed number is 1-based from the item's current position, for example "3"
            // for the third row. It only updates when the row is rebound.
            holder.setText(R.id.tv_position, (getItemPosition(item) + 1).toString())

            val imgView: MultiImageView = holder.getView(R.id.avatar_iv)
            ThumbnailUrlLoader.loadMultiImageTyped(item.avatarUrl, imgView, item.isNft(), false)

            holder.setText(R.id.nick_name, item.nickName)
            // 昵称颜色
            if (!ColorUtils.applyFancyColor(holder.getView(R.id.nick_name), item.fancyColor)) {
                holder.setTextColor(R.id.nick_name, ColorUtils.parseColorOrRes(item.color, com.seldetia.app.data.R.color.black_reverse))
            }
            // 性别图标
            val sex = when {
                item.isBoy() -> {
                    holder.setGone(R.id.iv_user_sex, false)
                    R.drawable.shape_oval_blue
                }
                item.isGirl() -> {
                    holder.setGone(R.id.iv_user_sex, false)
                    R.drawable.shape_oval_pink
                }
                else -> {
                    holder.setGone(R.id.iv_user_sex, true)
                    0
                }
            }
            holder.setImageResource(R.id.iv_user_sex, sex)
        }

        /**
         * Returns the uids in the adapter's current row order, which after a drag is the reordered
         * sequence sent to the server.
         */
        fun getUidList(): List<Long> {
            val dataList = data
            val uids =
                ArrayList<Long>(dataList.size)
            for (i in dataList.indices) {
                uids.add(dataList[i].uid)
            }
            return uids
        }
    }
}
