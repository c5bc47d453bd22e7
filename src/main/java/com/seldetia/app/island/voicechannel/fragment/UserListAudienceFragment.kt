/*
 * Shows a channel's audience as a four-column grid of voice states and opens a dialog when an
 * entry is tapped. The channel entity arrives through the fragment arguments, from
 * createWithChannel or setChannelInfo, and initData reads it back. Taps do nothing until it is
 * set. initViews must run before handleVoiceEvent, because the adapter it creates is what receives
 * the filtered updates. Until then memberCount and findEntityByUid return null. Voice events are
 * checked against the guest list held by IsLiveManager, so guests and entries with micSortStatus 3
 * never reach the adapter.
 */
package com.seldetia.app.island.voicechannel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import app.ui.binding.TintLinearListBinding
import app.ui.binding.TintedFrameBinding
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.ui.dialog.VoiceMemberListDialog
import com.seldetia.app.island.voicechannel.adapter.UserListSimpleAdapter
import com.seldetia.app.live.ui.dialog.IsChannelUserCardDialog
import app.island.voice.VoiceChannelEvent
import toast.ToastUtils2

/**
 * 频道用户列表-听众
 */
class UserListAudienceFragment : BaseMvvmFragment(R.layout.tint_linear_list) {
    companion object {
        /**
         * Stores the entity under the same key that initData and setChannelInfo use, so all three
         * must keep that key in sync.
         */
        fun createWithChannel(entity: IslandChannelEntity): UserListAudienceFragment {
            val fragment = UserListAudienceFragment()
            val bundle = Bundle()
            bundle.putSerializable("extra_islandchannelentity", entity)
            fragment.arguments = bundle
            return fragment
        }
    }
    private val mBinding by viewBinding(TintLinearListBinding::bind)

    /**
     * Inflated lazily with no parent and used as the adapter's empty view. Its content takes the
     * background of IsLiveManager's fragment when that fragment is present.
     */
    private val mEmptyUserListBinding by lazy {
        TintedFrameBinding.inflate(
            LayoutInflater.from(context)
        )
    }

    private var channelInfo: IslandChannelEntity? = null
    private var audienceAdapter: UserListSimpleAdapter? = null
    private var voiceStates: MutableList<IsLiveVoiceStateEntity>? = null

    /**
     * Null until initViews has created the adapter.
     */
    val memberCount: Int?
        get() = audienceAdapter?.data?.size

    fun findEntityByUid(uid: Long): IsLiveVoiceStateEntity? {
        return audienceAdapter?.data?.find { it.uid == uid }
    }

    override fun initData() {
        arguments?.let {
            channelInfo = it.getSerializable("extra_islandchannelentity") as? IslandChannelEntity
        }
    }

    override fun initListener() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun initViews() {
        initAdapter()
        audienceAdapter?.run {
            IsLiveManager.getInstance().fragment?.applyBackground(mEmptyUserListBinding.content)
            setEmptyView(mEmptyUserListBinding.root)
            setOnItemClickListener { _, _, position ->
                val item = audienceAdapter!!.getItem(position)
                // An item with id -2 opens the full member list for the channel instead of a user
                // card.
                if (item.id == -2L) {
                    channelInfo?.let { channel ->
                        VoiceMemberListDialog.create()
                            .withChannel(channel)
                            .show(this@UserListAudienceFragment)
                    }
                } else {
                    channelInfo?.let {
                        // Passes the island id, the channel id, the tapped voice state and the
                        // channel entity itself.
                        IsChannelUserCardDialog.FACTORY
                            .newInstance(it.islandId, it.id, data!![position], it)
                            .show(this@UserListAudienceFragment)
                    }
                }
            }
        }

        val bind = mBinding
        bind.listView.run {
            layoutManager = GridLayoutManager(mContext, 4)
            adapter = audienceAdapter
            itemAnimator = null
        }
    }

    private fun initAdapter() {
        // The adapter is built on this list, so voiceStates refers to the same list the adapter
        // was given.
        voiceStates = mutableListOf()
        audienceAdapter = UserListSimpleAdapter(voiceStates!!)
    }

    /**
     * 处理Voice channel事件
     */
    fun handleVoiceEvent(event: VoiceChannelEvent) {
        // A nonzero code means failure: the event's reason is shown as a toast and the list is
        // left unchanged.
        if (event.code == 0) {
            // An update whose pivot user is currently a guest is ignored entirely, so the audience
            // grid does not change for it.
            if (event.isUpdateAction() && IsLiveManager.getInstance().guestsListHelper?.containsGuest(
                    event.pivotState?.uid!!
                ) == true
            ) return
            // Drop entries with mic sort status 3 and entries that are current guests
            val newList = event.voiceStates?.filter {
                val mi = it
                mi.micSortStatus != 3 && IsLiveManager.getInstance().guestsListHelper?.containsGuest(
                    mi.uid
                ) != true
            }
            // Besides the filtered list, the adapter receives the changed indexes, the full-sync
            // flag, the action, the extra states and the pivot state.
            audienceAdapter?.updateList(
                newList as? MutableList<IsLiveVoiceStateEntity>,
                event.changedIndexes,
                event.isFullSync,
                event.action,
                event.extraStates,
                event.pivotState
            )
        } else {
            ToastUtils2.show(event.reason)
        }
    }

    fun setChannelInfo(chInfo: IslandChannelEntity) {

        // Writes into the existing arguments bundle, if there is one, so a recreated fragment
        // reads the new channel in initData. The field is also set directly for the current
        // instance.
        arguments?.putSerializable("extra_islandchannelentity", chInfo)
        channelInfo = chInfo
    }
}
