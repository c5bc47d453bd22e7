/*
 * Shows voice-channel seat states in a three-column grid and sends taps to an invite, member-list
 * or user-card dialog. The channel entity arrives through the fragment arguments, from newInstance
 * or setChannelInfo, and is read back when initViews builds the adapter. Outside code pushes voice
 * events into handleVoiceEvent. An event that arrives before the adapter exists is held in
 * pendingEvent and replayed at the end of initAdapter. IslandLogic is created in onCreate, lent to
 * the invite dialog, and unsubscribed in onDestroy.
 */
package com.seldetia.app.island.voicechannel.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import toast.ToastUtils2
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import app.ui.binding.TintLinearListBinding
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.ui.dialog.ChannelInviteDialog
import com.seldetia.app.island.ui.dialog.VoiceMemberListDialog
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.voicechannel.adapter.UserListFreeModeAdapter
import com.seldetia.app.island.voicechannel.common.SpacingItemDecoration
import com.seldetia.app.live.ui.dialog.IsChannelUserCardDialog
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.util.ext.dpToPx
import app.island.voice.VoiceChannelEvent

class UserListFreeModeFragment :
    BaseMvvmFragment(R.layout.tint_linear_list) {

    /**
     * The binding uses requireView, so it may only be touched while the fragment's view exists.
     */
    private val mBinding by viewBinding({ fragment: Fragment ->
        TintLinearListBinding.bind(fragment.requireView())
    })

    companion object {
        fun newInstance(islandChannelEntity: IslandChannelEntity): UserListFreeModeFragment {
            val fragment = UserListFreeModeFragment()
            val args = Bundle().apply {
                // The same key is read in initAdapter and rewritten in setChannelInfo, so all
                // three must stay in step.
                putSerializable("extra_islandchannelentity", islandChannelEntity)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var adapter: UserListFreeModeAdapter? = null
    /**
     * Backing list handed to the adapter; initAdapter replaces it with a fresh empty list each
     * time the views are set up.
     */
    private var voiceStates = mutableListOf<IsLiveVoiceStateEntity>()
    /**
     * Holds one event only; a second event before the adapter exists overwrites the first.
     */
    private var pendingEvent: VoiceChannelEvent? = null
    private var channelInfo: IslandChannelEntity? = null
    private var logic: IslandLogic? = null
    override fun initListener() {

    }

    override fun initViews() {
        initAdapter()
        adapter?.apply {
            setOnItemClickListener { _, _, position ->
                val item = this@UserListFreeModeFragment.adapter!!.getItem(position)
                // -1 is the invite slot, -2 the "more members" slot
                if (item.id == -1L) {
                    AppReportEventUtil.reportEvent(MyApplication.getInstance(), "group_channel_details_invitation")
                    var dialog = this@UserListFreeModeFragment.mActivity?.let { ChannelInviteDialog(it, false) }
                    if (dialog != null) {
                        // Assumes channelInfo was filled from the arguments and logic from
                        // onCreate; the !! operators throw otherwise.
                        dialog.showDialog(channelInfo!!.islandId, channelInfo!!, logic!!)
                    }
                } else if (item.id == -2L) {
                    channelInfo?.let { info ->
                        VoiceMemberListDialog.create().withChannel(info).show(this@UserListFreeModeFragment)
                    }
                } else {
                    channelInfo?.let {
                        // Besides the tapped seat entity, the dialog receives the island id and
                        // channel id taken from the current channel entity.
                        IsChannelUserCardDialog.newInstance(it.islandId, it.id, data[position], it).show(this@UserListFreeModeFragment)
                    }
                }
            }
        }



        mBinding.listView.apply {
            // Three columns; the 3 passed to SpacingItemDecoration must match this span count,
            // with 7dp horizontal and 10dp vertical gaps.
            layoutManager = GridLayoutManager(mContext, 3)
            adapter = this@UserListFreeModeFragment.adapter

            val horizontalSpacing = dpToPx(7f)
            val verticalSpacing = dpToPx(10f)
            addItemDecoration(SpacingItemDecoration(horizontalSpacing, verticalSpacing, 3))
            // Without an item animator, seat updates redraw in place with no change animation.
            setItemAnimator(null)
        }
    }

    override fun initData() {

    }

    private fun initAdapter() {
        voiceStates = mutableListOf()

        adapter = UserListFreeModeAdapter(voiceStates)
        arguments?.let {
            // setChannelInfo writes under the same key, so its entity wins over the one from
            // newInstance.
            channelInfo = it.getSerializable("extra_islandchannelentity") as IslandChannelEntity
        }
        // 延迟处理待处理的事件
        pendingEvent?.let {
            // Replayed only after adapter is assigned, so handleVoiceEvent applies the event
            // instead of buffering it again.
            handleVoiceEvent(it)
            pendingEvent = null
        }
    }
    fun setChannelInfo(chInfo: IslandChannelEntity) {
        // Updating the arguments lets a later initAdapter read the new entity; with no arguments
        // Bundle, only the field changes.
        arguments?.let {
            it.putSerializable("extra_islandchannelentity", chInfo)
        }
        this@UserListFreeModeFragment.channelInfo = chInfo
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logic = IslandLogic(this.mActivity)
    }
    override fun onDestroy() {
        logic!!.unsubscribe()
        // Cleared after unsubscribing so the released logic is not reused.
        logic = null
        super.onDestroy()
    }
    fun getOpenMicUsers(): ArrayList<IsLiveVoiceStateEntity>? {
        val currentUid = AccountManager.currentUid
        // Drops the invite (-1) and more-members (-2) slots and the current user; returns null if
        // there is no adapter or the filtered list is not an ArrayList.
        return adapter?.data?.filter { it.isOpenMic() && it.id != -1L && it.id != -2L && it.uid != currentUid } as? ArrayList<IsLiveVoiceStateEntity>
    }

    /**
     * 通过 UID 查询麦位信息
     * @param uid 用户 ID
     * @return 匹配的 IsLiveVoiceStateEntity 对象，未找到时返回 null
     */
    fun findUserByUid(uid: Long): IsLiveVoiceStateEntity? {
        val targetList = adapter?.data ?: return null
        // Returns the first match, so a uid that appears in two slots resolves to the earlier one.
        return targetList.firstOrNull { it.uid == uid }
    }
    /**
     * 处理语音频道事件
     * 1. 检查adapter初始化状态，未初始化则缓存事件
     * 2. 成功事件直接刷新列表
     * 3. 失败事件显示错误提示
     */
    fun handleVoiceEvent(event: VoiceChannelEvent) {
        if (adapter == null) {
            pendingEvent = event
            return
        }

        when {
            // Code 0 is success; every event field goes to updateList unchanged.
            event.code == 0 -> {
                adapter?.updateList(event.voiceStates, event.changedIndexes, event.isFullSync,event.action,event.extraStates,event.pivotState)
            }

            else -> {
                // For any non-zero code, only the reason is shown and the list stays as it was.
                ToastUtils2.show(event.reason)
            }
        }
    }

}
