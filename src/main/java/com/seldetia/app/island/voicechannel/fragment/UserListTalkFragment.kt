/*
 * Shows a voice channel's guests as a three-column grid, where tapping a cell opens that user's
 * card and tapping its light-on control lights that user on. The channel entity is stored in the
 * fragment arguments by newInstance or setChannelInfo, and setupData reads it back during
 * initViews. setupData also builds the adapter, so until initViews has run the public lookups
 * return null or zero and refreshes do nothing. handleVoiceStateEvent replaces the grid's
 * contents, and light-on changes redraw every cell.
 */
package com.seldetia.app.island.voicechannel.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import app.island.voice.VoiceChannelEvent
import app.ui.binding.TintLinearListBinding
import app.ui.binding.TintFrameBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.seldetia.app.R
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.voicechannel.adapter.GuestListAdapter
import com.seldetia.app.island.voicechannel.common.VoiceLightOnHelper
import com.seldetia.app.live.ui.dialog.IsChannelUserCardDialog
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.message.island.social.LightOnChangeRefreshEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import toast.ToastUtils2
import theme.NightModeManager

class UserListTalkFragment : BaseMvvmFragment(R.layout.tint_linear_list) {
    private val binding: TintLinearListBinding by viewBinding(TintLinearListBinding::bind)
    private var channelInfo: IslandChannelEntity? = null
    private var userAdapter: GuestListAdapter? = null
    private var userList: MutableList<IsLiveVoiceStateEntity>? = null

    //我点亮的用户列表
    private var lightOnHelper: VoiceLightOnHelper? = null

    //用户列表没人了的空页面
    private val emptyUserListBinding: TintFrameBinding by lazy {
        return@lazy TintFrameBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        setupData()
        val listAdapter = userAdapter
        if (listAdapter != null) {
            // 设置空列表的自定义视图
            IsLiveManager.getInstance().fragment?.applyBackground(emptyUserListBinding.layout)
            // Shown in place of the grid whenever the adapter's data list is empty.
            listAdapter.setEmptyView(emptyUserListBinding.root)

            // 点击跳转用户详细资料
            listAdapter.setOnItemClickListener { adapter, view, position ->
                showUserCard(listAdapter, adapter, view, position)
            }
            // Child clicks are only delivered for registered ids, so without this line the
            // light-on listener below never fires.
            listAdapter.addChildClickViewIds(R.id.user_card_click)
            listAdapter.setOnItemChildClickListener { adapter, view, position ->
                onUserLightOnClick(adapter, view, position)
            }
        }

        binding.listView.apply {
            // 设置布局风格
            layoutManager = GridLayoutManager(mContext, 3)
            // 设置Adapter
            adapter = userAdapter
            // 防止刷新列表时的闪动
            itemAnimator = null
        }
    }

    override fun initData() {}

    override fun initListener() {
        //用户点亮状态监听
        LiveEventBus.get<LightOnChangeRefreshEvent>("light_on_list_change")
            .observe(this) {
                // Redraws every cell so lit-on marks follow changes made elsewhere, and
                // observe(this) removes the observer with the fragment's lifecycle.
                userAdapter?.notifyDataSetChanged()
            }

    }

    private fun setupData() {
        lightOnHelper = IsLiveManager.getInstance().lightOnHelper
        userList = ArrayList()
        this.userAdapter = GuestListAdapter(userList!!)
        val bundle = getArguments()
        if (bundle != null) {
            val serializable = bundle.getSerializable("extra_islandchannelentity")
            // When arguments exist they must hold the entity under this key, because a missing
            // value or another type makes the cast throw.
            this.channelInfo = serializable as IslandChannelEntity
        }
    }

    private fun showUserCard(
        adapter: GuestListAdapter,
        adapter1: BaseQuickAdapter<*, *>,
        view: View, position: Int
    ) {
        //弹窗显示当前用户信息
        this.channelInfo?.let {
            val islandChannelEntity =
                it
            // The user is taken from the typed adapter's data at the tapped position.
            val entity = adapter.data[position]
            val channel_id = islandChannelEntity.id
            // Nothing opens if no channel has been set, and otherwise the dialog receives the
            // island id, the channel id, the tapped user's state and the full channel.
            IsChannelUserCardDialog.FACTORY.newInstance(
                islandChannelEntity.islandId,
                channel_id,
                entity,
                islandChannelEntity
            ).show(this)
        }
    }

    //用户点亮监听
    private fun onUserLightOnClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        //点亮
        lightOnHelper?.handleLightOnClick(
            userAdapter?.getItem(position)?.uid!!,
            userAdapter?.getItem(position)?.nickName!!
        ) {
            //刷新用户列表Ui 增加点亮效果
            userAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * 根据用户ID查找用户状态
     */
    fun findUserByUid(uid: Long): IsLiveVoiceStateEntity? {
        // 1. 获取数据列表（允许为空）
        val dataList = userAdapter?.data ?: return null  // 防御空指针

        // 2. 原生循环实现
        for (state in dataList) {
            // A linear scan where the first match wins, so if a uid appears twice the earlier
            // entry is returned.
            if (state.uid == uid) {
                return state  // 找到即返回
            }
        }
        return null  // 遍历结束未找到
    }

    fun handleVoiceStateEvent(event: VoiceChannelEvent) {
        // 1. 检查错误码
        if (event.code != 0) {
            // A failed event only shows its reason and leaves the current list unchanged.
            ToastUtils2.show(event.reason)

            return
        }


        // 2. 只保留 micSortStatus = 3 的用户
        val userList = event.voiceStates
            ?.filter {
                // Statuses 1, 3, 3 keep two users, and when voiceStates is null the adapter
                // receives null instead of an empty list.
                val bIs = it.micSortStatus == 3
                bIs
            }
            ?.toMutableList()


        // The remaining event fields are passed through unchanged, and what they mean is decided
        // by updateGuestList.
        userAdapter?.updateGuestList(
            guestsList = userList,
            volumePositionList = event.changedIndexes,
            isSort = event.isFullSync,
            micInvalid = event.action,
            selectLoss = event.extraStates,
            loss = event.pivotState
        )

        // The theme is reapplied to the empty layout after each update, and this is skipped when
        // the adapter has no empty layout.
        userAdapter?.emptyLayout?.apply {
            NightModeManager.applyTheme(this)
        }

    }

    fun refreshAdapter() {
        //刷新Adapter
        userAdapter?.notifyDataSetChanged()

    }

    fun setChannelInfo(chInfo: IslandChannelEntity) {
        val bundle = getArguments()
        if (bundle != null) {
            // Writing into the existing arguments lets a recreated fragment read the new channel
            // in setupData, and without arguments only the field changes.
            bundle.putSerializable("extra_islandchannelentity", chInfo)
        }

        //设置频道信息
        this.channelInfo = chInfo
    }


    fun getOtherUsers(): ArrayList<IsLiveVoiceStateEntity>? {
        val selfUid = AccountManager.currentUid
        // Returns a new list that excludes the signed-in account, or null when no adapter exists
        // yet.
        return ArrayList(userAdapter?.data?.filter { it.uid != selfUid } ?: return null)
    }


    fun getUserCount() = userAdapter?.data?.size ?: 0


    companion object {
        fun newInstance(islandChannelEntity: IslandChannelEntity): UserListTalkFragment {
            return UserListTalkFragment().apply {
                arguments = Bundle().also {
                    // Uses the same key that setupData reads back.
                    it.putSerializable("extra_islandchannelentity", islandChannelEntity)
                }
            }
        }
    }
}
