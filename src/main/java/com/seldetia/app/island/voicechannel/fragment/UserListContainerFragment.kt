/*
 * Hosts a voice channel's member lists inside a pull-to-refresh scroll view and picks which child
 * list fragments to show from the channel's voice pattern: talk, guests and audience in social
 * mode, talk and audience in other non-free modes, and a single free-mode list otherwise.
 * Voice-state changes arrive as VoiceChannelEvent through EventBus and are passed to every child
 * list that exists, then the header counts are redrawn and any pending refresh is finished.
 * LiveEventBus keys drive the user card, channel refresh and audience-count updates. channelEntity
 * comes from the arguments in initViews and may later change through refreshVoiceChannel or
 * setChannelEntity; it decides the mode getters and so the member limit sent to loadUserList.
 * Scrolling hides the parent's chat panel, and a view-model countdown shows it again.
 */
package com.seldetia.app.island.voicechannel.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import app.ui.binding.ScrollRefreshBinding
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.ui.fragment.VoiceChannelFragment
import com.seldetia.app.island.voicechannel.vm.UserListContainerViewModel
import com.seldetia.app.live.ui.dialog.IsChannelUserCardDialog
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.util.ext.setShownByFlag
import com.jeremyliao.liveeventbus.LiveEventBus
import app.helper.FragmentUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.island.voice.VoiceChannelEvent

class UserListContainerFragment : BaseMvvmFragment(R.layout.scroll_refresh) {

    private val maxMemberCount = 80
    private val defaultMemberCount = 60
    private var liveManager: IsLiveManager? = null

    /**
     * Member limit for loadUserList: 80 when channelEntity is null or not free-pattern, and 60
     * only when isVoicePatternFree is true.
     */
    private val maxCount: Int
        get() = if (this.isNonFreeMode) this.maxMemberCount else this.defaultMemberCount

    private var channelEntity: IslandChannelEntity? = null

    private val mViewBinding: ScrollRefreshBinding by viewBinding(ScrollRefreshBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps onEvent live for the
        // fragment's whole life, even while its view is destroyed, which is why onEvent checks
        // view before touching the binding.
        EventBus.getDefault().register(this)
        liveManager = IsLiveManager.getInstance()
        // keep only the first member per uid
        liveManager?.getLiveChannelData()?.let { room ->
            room.voiceStates = ArrayList(room.voiceStates.distinctBy { it.uid })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initListener() {
        // Observers are bound to this fragment's lifecycle; the card observer force-unwraps, so it
        // expects every post on this key to carry an entity.
        LiveEventBus.get("event_show_voice_user_card", IslandChannelCmtEntity::class.java)
            .observe(this) { role: IslandChannelCmtEntity? -> showUserCard(role!!) }

        LiveEventBus.get("event_refresh_voice_channel", Boolean::class.java)
            .observe(this) { b: Boolean? -> refreshVoiceChannel(b) }

        LiveEventBus.get("event_refresh_voice_channel_member_count", Int::class.java)
            .observe(this) { integer: Int? -> onVoiceMemberCountChanged(integer) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceChannelEvent) {
        Logger.error("dev:onEvent event.data.size:${event.voiceStates?.size}:event.itemChangedList.size:${event.changedIndexes?.size}:event.isFullSync:${event.isFullSync}:event.code:${event.code}:action:${event.action}")
        // Each child handles the event itself; children not created for the current mode stay null
        // and are skipped.
        talkFragment?.handleVoiceStateEvent(event)
        audienceFragment?.handleVoiceEvent(event)
        freeModeFragment?.handleVoiceEvent(event)
        guestsFragment?.handleEvent(event)
        // The binding needs a live view, and events can arrive between onDestroyView and
        // onDestroy.
        if (view != null) {
            updateAudienceCount()
            // A pull-to-refresh started in initViews is only finished here, when the next voice
            // event arrives.
            if (this.mViewBinding.refreshLayout.isRefreshing()) {
                this.mViewBinding.refreshLayout.finishRefresh()
            }
            // Runs after updateAudienceCount, so in social mode the audience fragment's own count
            // overwrites the estimate just written.
            updateCountText()
        }
        // A full sync makes the parent reset its scroll view with force set.
        if (event.isFullSync) {
            (this.parentFragment as? VoiceChannelFragment)?.resetScrollView(force = true)
        }
    }

    private fun onVoiceMemberCountChanged(integer: Int?) {
        updateAudienceCount(integer)
    }

    private fun showUserCard(entity: IslandChannelCmtEntity) {
        // In non-free modes the lookup tries talk, then audience, then guests, and the first
        // non-null match wins; free mode searches only the free-mode list.
        val entity1: IsLiveVoiceStateEntity = if (isNonFreeMode) {
            talkFragment?.findUserByUid(entity.uid)
                ?: audienceFragment?.findEntityByUid(entity.uid)
                ?: guestsFragment?.findGuestByUid(entity.uid)
        } else {
            freeModeFragment?.findUserByUid(entity.uid)
        } ?: IsLiveVoiceStateEntity().apply {
            id = entity.uid
            channelId = entity.islandChannelId
            uid = entity.uid
            islandId = entity.islandId
            nickName = entity.nickName
            avatarUrl = entity.avatarUrl
            color = entity.color
            fancyColor = entity.fancyColor
            usingNftAvatar = entity.usingNftAvatar

            auditNickName = entity.auditNickName
            auditAvatarUrl = entity.auditAvatarUrl

            level = entity.level
            inUsePoapInfo = entity.inUsePoapInfo
            isOfflineInVoice = true
        }

        // No card is shown until channelEntity is known.
        channelEntity?.let {
            IsChannelUserCardDialog.FACTORY.newInstance(
                entity.islandId,
                entity.islandChannelId,
                entity1,
                it
            )
                .show(mActivity as FragmentActivity)
        }
    }

    private fun refreshVoiceChannel(b: Boolean?) {
        // Join state 44 or 45 consumes this refresh: the state is reset to -1 and nothing else is
        // updated.
        if (IsLiveManager.getInstance().joinState == 44 || IsLiveManager.getInstance().joinState == 45) {
            IsLiveManager.getInstance().joinState = -1
            return
        }
        val entity = liveManager?.getLiveChannelData()?.channel
        // Mode 4 or 5 likewise consumes the refresh and resets the mode to -1, leaving
        // channelEntity and the lists unchanged.
        if (liveManager?.getLiveChannelData()?.getMode() == 4
            || liveManager?.getLiveChannelData()?.getMode() == 5
        ) {
            liveManager?.getLiveChannelData()?.setMode(-1)
            return
        }
        channelEntity = entity
        // Permission bits are parsed from the channel's permission string; if live speaking is not
        // allowed while the mic is open, requestMicOn(0) is called.
        PermissionBits().apply {
            setBitsFromString(channelEntity?.permission)
            allowLiveSpeak().let {
                if (!it && liveManager?.isMicOpen() == true) {
                    liveManager?.requestMicOn(0)
                }
            }
        }
        // channelEntity is set before the reload, so maxCount reflects the new channel's pattern;
        // children get the new entity only after the reload request.
        updateAudienceCount()
        refreshUserList()
        entity?.let {
            freeModeFragment?.setChannelInfo(it)
            audienceFragment?.setChannelInfo(it)
            talkFragment?.setChannelInfo(it)
        }
    }

    override fun initViews() {
        readArguments()
        // Pull-to-refresh only asks for a reload; the spinner stops in onEvent.
        mViewBinding.refreshLayout.setOnRefreshListener {
            refreshUserList()
        }
        mViewBinding.refreshLayout.setEnableLoadMore(false)
        // Every scroll event hides the panel and starts the countdown again.
        mViewBinding.touchLayout.scrollEventListener = {
            hideChatPanel()
        }
        updateAudienceCount()
    }

    private fun hideChatPanel() {
        Logger.error("dev 开始滑动，收起聊天面板")
        (parentFragment as? VoiceChannelFragment)?.hideRightEntranceAndInputs()
        // When the countdown ends, showChatPanel restores the parent view and stops the count.
        viewModel.startCount {
            Logger.error("dev startCount 计时时间到")
            showChatPanel()
        }
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // textFirst shows only in social mode; textSecond shows in social or any non-free mode, so
        // free mode hides both.
        mViewBinding.textFirst.setShownByFlag(isSocialMode)
        mViewBinding.textSecond.setShownByFlag(isSocialMode || isNonFreeMode)
        if (isSocialMode) {
            showTalkFragment()
            showGuestsFragment()
            showAudienceFragment()
        } else if (isNonFreeMode) {
            showTalkFragment()
            showAudienceFragment()
        } else {
            showFreeModeFragment()
        }

        refreshUserList()
    }

    /**
     * False when channelEntity is null.
     */
    private val isSocialMode: Boolean
        get() = channelEntity?.isVoicePatternSocial ?: false

    /**
     * True when channelEntity is null, so an unknown channel is treated as non-free, e.g. maxCount
     * is 80.
     */
    private val isNonFreeMode: Boolean
        get() = channelEntity?.isVoicePatternFree?.not() ?: true

    private fun readArguments() {
        arguments?.run {
            // The cast is non-nullable, so the key set by newInstance must be present whenever
            // arguments exist.
            channelEntity = getSerializable("extra_islandchannelentity") as IslandChannelEntity
            getBoolean("extra_IsSuperAdmin")
        }
    }

    private fun refreshUserList() {
        // Asks the live manager for a reload, passing true and the mode-dependent limit of 80 or
        // 60.
        liveManager!!.loadUserList(true, maxCount)
    }

    /**
     * Returns null when the child list for the current mode is missing.
     */
    val memberList: ArrayList<IsLiveVoiceStateEntity>?
        get() {
            return if (isSocialMode) {
                val users = talkFragment?.getOtherUsers()
                val comeUsers = guestsFragment?.getOtherComeGuests()
                // In social mode, guests are appended into the list returned by getOtherUsers,
                // which is then returned.
                comeUsers?.let { users?.addAll(it) }
                users
            } else if (isNonFreeMode) {
                talkFragment?.getOtherUsers()
            } else {
                freeModeFragment?.getOpenMicUsers()
            }
        }

    private fun showAudienceFragment() {
        // An existing child with this tag, such as one restored by the fragment manager, is shown
        // again rather than replaced.
        audienceFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_USER_LIST_AUDIENCE) as? UserListAudienceFragment
        val transaction = childFragmentManager.beginTransaction()
        if (audienceFragment == null) {
            audienceFragment = UserListAudienceFragment.createWithChannel(channelEntity!!)
            transaction.replace(R.id.containerAudience, audienceFragment!!, FRAGMENT_TAG_USER_LIST_AUDIENCE)
        } else {
            transaction.show(
                audienceFragment!!
            )
        }
        // State loss is allowed, so the transaction is committed even after state is saved.
        transaction.commitAllowingStateLoss()
    }

    private fun showFreeModeFragment() {
        freeModeFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_USER_LIST_FREE_MODE) as? UserListFreeModeFragment
        val transaction = childFragmentManager.beginTransaction()
        if (freeModeFragment == null) {
            // Only created when channelEntity is known; otherwise an empty transaction is
            // committed and freeModeFragment stays null.
            freeModeFragment =
                channelEntity?.let { UserListFreeModeFragment.newInstance(it) }
            freeModeFragment?.let {
                transaction.replace(R.id.containerOpenMic, it, FRAGMENT_TAG_USER_LIST_FREE_MODE)
            }
        } else {
            transaction.show(
                freeModeFragment!!
            )
        }
        transaction.commitAllowingStateLoss()
    }

    private fun showTalkFragment() {
        talkFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG_USER_LIST_TALK) as? UserListTalkFragment
        val transaction = childFragmentManager.beginTransaction()
        if (talkFragment == null) {
            // Talk and free-mode lists share containerOpenMic, so replace removes whichever
            // fragment was there.
            talkFragment = channelEntity?.let { UserListTalkFragment.newInstance(it) }
            transaction.replace(R.id.containerOpenMic, talkFragment!!, FRAGMENT_TAG_USER_LIST_TALK)
        } else {
            transaction.show(
                talkFragment!!
            )
        }
        transaction.commitAllowingStateLoss()
    }

    private var freeModeFragment: UserListFreeModeFragment? = null
    private var talkFragment: UserListTalkFragment? = null
    private var guestsFragment: UserListGuestsFragment? = null
    private var audienceFragment: UserListAudienceFragment? = null
    private val viewModel by viewModels<UserListContainerViewModel>()

    private fun showGuestsFragment() {
        // Unlike the other children, the guests list is always created anew, with no tag lookup.
        guestsFragment = UserListGuestsFragment.newInstance(channelEntity)
        FragmentUtils
            .replaceFragment(childFragmentManager, guestsFragment, R.id.containerOtherGuests)
    }

    /**
     * Only the talk and guests adapters are refreshed; audience and free-mode lists are not
     * touched.
     */
    fun refreshLists() {
        talkFragment?.refreshAdapter()
        guestsFragment?.notifyAdapterChanged()
    }

    /**
     * Changes the mode getters and the count but does not re-pick which child fragments are shown.
     */
    fun setChannelEntity(data: IslandChannelEntity?) {
        channelEntity = data
        updateAudienceCount()
    }

    private fun showChatPanel() {
        (this.parentFragment as? VoiceChannelFragment)?.showVoiceChannelView()
        viewModel.stopCount()
    }

    /**
     * An explicit count wins; otherwise audience = voiceMemberCount minus talk users, e.g. 20
     * members with 5 talking gives 15. Returns without change when the live manager has no current
     * channel.
     */
    private fun updateAudienceCount(count: Int? = null) {
        val entity = IsLiveManager.getInstance().currentChannelEntity
            ?: return

        mViewBinding.textSecond.text =
            "观众(${count ?: (entity.voiceMemberCount - (talkFragment?.getUserCount() ?: 0))}人)"
    }

    /**
     * Social mode only; the guest label shows come guests over total, or 0 when the guest list is
     * empty.
     */
    private fun updateCountText() {
        if (isSocialMode) {
            mViewBinding.textSecond.text = "观众(${audienceFragment?.memberCount}人)"
            if (guestsFragment?.getDataSize() == 0) {
                mViewBinding.textFirst.text = "嘉宾(0人)"
            } else {
                mViewBinding.textFirst.text =
                    "嘉宾(${guestsFragment?.countComeGuests()}/${guestsFragment?.getDataSize()}人)"
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG_USER_LIST_FREE_MODE = "tagfragmentUserListFreeMode"
        private const val FRAGMENT_TAG_USER_LIST_TALK = "tag_talk_list_fragment"
        private const val FRAGMENT_TAG_USER_LIST_AUDIENCE = "tagUserListAudienceFragment"

        /**
         * The argument keys match those read back in readArguments.
         */
        fun newInstance(
            islandChannelEntity: IslandChannelEntity,
            isSuperAdmin: Boolean
        ): UserListContainerFragment {
            val fragment = UserListContainerFragment()
            val bundle = Bundle()
            bundle.putSerializable("extra_islandchannelentity", islandChannelEntity)
            bundle.putBoolean("extra_IsSuperAdmin", isSuperAdmin)
            fragment.arguments = bundle
            return fragment
        }
    }
}
