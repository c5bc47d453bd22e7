/*
 * Shows a voice channel's guests as a four-column grid whose rows are a copy of the guest states
 * held by IsLiveManager's guests list helper. The host activity sends events through handleEvent,
 * and the fragment also listens on the event bus. Events that replace the guest list rebuild the
 * rows through refreshAdapter. Events that change a guest's state are passed to the helper, which
 * later calls back so the grid can redraw. The adapter is created in initViews, and all later
 * calls go through it null-safely.
 */
package com.seldetia.app.island.voicechannel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.voicechannel.adapter.MicSeatAdapter
import com.seldetia.app.island.voicechannel.common.VoiceChannelRoleChecker
import com.seldetia.app.live.ui.dialog.IsChannelUserCardDialog
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.message.island.social.LightOnChangeRefreshEvent
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import app.ui.binding.IconTextBinding
import app.ui.binding.MaxHeightListBinding5
import app.nav.AppNavigator
import app.island.voice.VoiceChannelEvent
import java.util.ArrayList

class UserListGuestsFragment : BaseMvvmFragment(R.layout.max_height_list) {
    companion object {
        /**
         * The channel may be null; initData reads it back under the same key.
         */
        fun newInstance(channel: IslandChannelEntity?): UserListGuestsFragment {
            return UserListGuestsFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("extra_islandchannelentity", channel)
                }
            }
        }
    }

    private val binding by viewBinding(MaxHeightListBinding5::bind)
    private var adapter: MicSeatAdapter? = null
    private var channel: IslandChannelEntity?=null
    /**
     * Inflated on first use from the fragment's context, so it must first be read while the
     * fragment is attached; initViews does that.
     */
    private val emptyUserListBinding by lazy { IconTextBinding.inflate(LayoutInflater.from(context)) }
    /**
     * Only the adapter's first list; refreshAdapter later swaps in a new list.
     */
    private var guests : MutableList<IsLiveVoiceStateEntity>? = null
    override fun initData() {
        arguments?.let {
            // Leaves channel null when the argument is missing or of another type, which turns off
            // the user card in onGuestItemClick.
            channel = it.getSerializable("extra_islandchannelentity") as? IslandChannelEntity
        }

    }

    override fun initListener() {
        // Both observers follow the fragment's lifecycle. A guests change rebuilds the rows, while
        // a light-on change only redraws the existing ones.
        LiveEventBus.get<Boolean>("guests_list_change").observe(this) { onGuestsListChanged(it) }
        LiveEventBus.get<LightOnChangeRefreshEvent>("light_on_list_change").observe(this) { onLightOnListChanged(it) }
    }


    private fun onGuestsListChanged(data: Boolean?) {
        refreshAdapter()
    }

    private fun onLightOnListChanged(data: LightOnChangeRefreshEvent?) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Must run before anything else in initViews touches the adapter, because everything there is
     * skipped while it is null.
     */
    private fun createAdapter() {
        guests = ArrayList<IsLiveVoiceStateEntity>()
        adapter = MicSeatAdapter(guests!!)
    }

    private fun onGuestItemClick(
        micAdapter: MicSeatAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        //点击嘉宾
        val entity: IsLiveVoiceStateEntity =
            this.adapter!!.getItem(position)
        // A tap does nothing unless the guest has come in and is not on the mic.
        if (!entity.isCome()) {
            return
        }
        if (entity.isAtMicUp()) {
            return
        }
        this.channel?.let { channel ->
            IsChannelUserCardDialog.FACTORY.newInstance(
                channel.islandId,
                channel.id,
                micAdapter.data!![position],
                channel
            ).show(this)

        }

    }

    /**
     * Passes the tapped row's uid and nickname to the light-on helper, which calls back once it
     * has handled the click.
     */
    private fun onGuestActionClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        //照亮
        IsLiveManager.getInstance().lightOnHelper?.handleLightOnClick(
            this.adapter?.getItem(position)?.uid!!, this.adapter?.getItem(position)?.nickName!!
        ) {
            this.adapter?.notifyDataSetChanged()
        }
    }
    /**
     * 刷新适配器数据
     */
    private fun refreshAdapter() {
        // With no helper or no states, the current rows stay as they are.
        if (IsLiveManager.getInstance().guestsListHelper
                ?.guestVoiceStates ==null) {
            return
        }
        adapter?.data?.clear()
        // The adapter gets its own copy of the helper's states rather than the helper's list.
        adapter?.setNewInstance(
            ArrayList(IsLiveManager.getInstance().guestsListHelper
                ?.guestVoiceStates!!)
        )
        adapter?.notifyDataSetChanged()
    }

    /**
     * Null before initViews has made the adapter.
     */
    fun getDataSize(): Int? {
        return adapter?.data?.size
    }

    /**
     * Returns the first row with that uid, or null if none matches.
     */
    fun findGuestByUid(uid: Long): IsLiveVoiceStateEntity? {
        return adapter?.data?.find { it.uid == uid }
    }

    /**
     * The helper marks the state as in the channel, and the callback redraws the grid.
     */
    fun handleAddUser(state: IsLiveVoiceStateEntity?) {
        IsLiveManager.getInstance().guestsListHelper?.markIntoChannel(state) {
            this.adapter?.notifyDataSetChanged()
        }

    }


    override fun initViews() {
        createAdapter()
        adapter?.apply {
            emptyUserListBinding.textView.setDebouncedClickListener {
                // Only a host or speaker may open the guest settings from the empty view.
                if (!VoiceChannelRoleChecker.isHostOrSpeaker()) {
                    return@setDebouncedClickListener
                }
                AppNavigator.getInstance().gotoSetFriendGuest(
                    mActivity,
                    IsLiveManager.getInstance().getLiveChannelData()?.getIslandId()!!,
                    IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()!!
                )
            }
            setEmptyView(emptyUserListBinding.root)
            // The label and colour follow the role checked once here at setup.
            if (VoiceChannelRoleChecker.isHostOrSpeaker()) {
                emptyUserListBinding.textView.text = "设置嘉宾"
            } else {
                emptyUserListBinding.textView.text = "未设置嘉宾"
                emptyUserListBinding.textView.setTextColor(
                    mActivity?.getColor(R.color.text_click_enable_not_1)!!
                )
            }

            setOnItemClickListener { adapter, view, position ->
                onGuestItemClick(this, adapter, view, position)
            }
            // Clicks on tv_action in a cell go to onGuestActionClick rather than to the item click
            // handler.
            addChildClickViewIds(R.id.tv_action)
            setOnItemChildClickListener { adapter, view, position ->
                onGuestActionClick(adapter, view, position)
            }
        }

        binding.listView.apply {
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = this@UserListGuestsFragment.adapter
            // With no animator, a full notifyDataSetChanged redraws the grid without animation.
            itemAnimator = null
        }

        Logger.error("jing UserListGuestsFragment IsLiveManager.getInstance().isInLive:" + IsLiveManager.getInstance().isInVoiceChannel()
        )
        // Fills the grid right away instead of waiting for the first guests change event.
        refreshAdapter()
    }

    /**
     * 处理语音频道事件分发
     */
    fun handleEvent(event: VoiceChannelEvent) {
        // Any action other than 0 to 3 is ignored. Each handled case leaves the change to the
        // helper and redraws in its callback.
        when (event.action) {
            1 -> {
                // 添加用户
                handleAddUser(event.pivotState)
            }

            2 -> {
                // 移除用户
                IsLiveManager.getInstance().guestsListHelper?.markLeftChannel(event.pivotState) {
                    this.adapter?.notifyDataSetChanged()
                }
            }

            3 -> {
                IsLiveManager.getInstance().guestsListHelper
                    ?.markListIntoChannel(event.voiceStates) {
                        this.adapter?.notifyDataSetChanged()
                    }
            }

            // Only these four subtypes reach updateMicSortStatus; all other state updates are
            // dropped.
            0 -> {
                // 仅处理指定子类型的状态更新
                if (event.pivotState?.subType == 45 ||
                    event.pivotState?.subType == 44 ||
                    event.pivotState?.subType == 46 ||
                        event.pivotState?.subType == 50
                ) {
                    IsLiveManager.getInstance().guestsListHelper?.updateMicSortStatus(event.pivotState) {
                        this.adapter?.notifyDataSetChanged()
                    }

                }

            }
        }
    }

    /**
     * 通知适配器更新
     */
    fun notifyAdapterChanged() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * 统计已进场嘉宾数
     */
    fun countComeGuests(): Int {
        val uid = AccountManager.currentUid
        // Counts every row that has come in, the current user included, and gives 0 when there is
        // no adapter.
        return adapter?.data?.filter { it.isCome() }?.size?:0
    }

    /**
     * 获取其他用户的已进场嘉宾
     */
    fun getOtherComeGuests(): ArrayList<IsLiveVoiceStateEntity>? {
        val uid = AccountManager.currentUid
        // Keeps guests who have come in, are not the current user and are not on the mic.
        return adapter?.data?.filter {
            it.isCome() && it.uid != uid && !it.isAtMicUp()
        } as? ArrayList<IsLiveVoiceStateEntity>
    }
}
