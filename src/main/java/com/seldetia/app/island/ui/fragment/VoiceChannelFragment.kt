/*
 * Runs the voice-channel screen from the channel data held by the IsLiveManager singleton. It
 * reads the live channel entity and its permission bits, picks one of four view states (island not
 * joined, no permission, channel not joined, joined), and shows or hides the layout sections to
 * match. Joining goes clickJoinChannelImpl → onClickJoinChannel → checkIfHasRecentLive, with an
 * exit confirmation when another voice channel is active and a password dialog when one is
 * required. LiveEventBus keys, EventBus subscriptions and view-model observers rerun
 * refreshChannelUi or a narrower refresh. channelInfo is lateinit, so initData and
 * refreshChannelUi stop when it was never set.
 */
package com.seldetia.app.island.ui.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.annotation.Names
import app.annotation.TrackClick
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.base.BaseMvvmFragment
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import app.ui.binding.VoiceChannelBinding
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.ui.activity.channel.IsChannelVoiceActivity
import com.seldetia.app.island.ui.activity.channel.text.IslandTextChannelFragment
import com.seldetia.app.island.ui.activity.create.vm.IsChannelViewModel
import com.seldetia.app.island.ui.dialog.SimpleDialog
import com.seldetia.app.island.ui.dialog.VoiceMemberListDialog
import com.seldetia.app.island.ui.helper.SwipeRateLimiter
import com.seldetia.app.island.ui.view.nav.NavbarVoiceChannel
import com.seldetia.app.island.util.ChannelPermissionUtils
import app.nav.AppNavigator
import com.seldetia.app.island.vm.IslandViewModel
import com.seldetia.app.island.voicechannel.common.VoiceChannelRoleChecker
import com.seldetia.app.island.voicechannel.common.VoiceCommonDialogHelper
import com.seldetia.app.island.voicechannel.dialog.HandRaiseListDialog
import com.seldetia.app.island.voicechannel.dialog.LightOnMultiDialog
import com.seldetia.app.island.voicechannel.dialog.LightOnSummaryDialog
import com.seldetia.app.island.voicechannel.dialog.VoiceChannelMoreDialog
import com.seldetia.app.island.voicechannel.dialog.VoiceChannelSettingDialog
import com.seldetia.app.island.voicechannel.fragment.UserListContainerFragment
import com.seldetia.app.island.voicechannel.vm.HandRaiseListViewModel
import com.seldetia.app.island.voicechannel.vm.PromotionToolsViewModel
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.message.island.social.LightOnActionMsg
import com.seldetia.app.message.island.social.LightOnOverSummaryReadyMsg
import com.seldetia.app.message.island.social.VoiceChannelDataClearMsg
import com.seldetia.app.reward.dialog.GiftsGiveDialog
import com.seldetia.app.ui.dialog.BottomPwdInputDialog
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.setShownByFlag
import com.seldetia.app.util.ext.showToast
import com.seldetia.app.util.ext.showView
import com.jeremyliao.liveeventbus.LiveEventBus
import app.island.state.ChannelDeletedEvent
import app.island.state.ChannelUpdateEvent
import app.island.state.RoleRefreshEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stats.GiftReporter
import toast.ToastUtils2

/**
 * Hosts the text-chat and user-list child fragments and the bottom menu. Most of its state is
 * derived again from IsLiveManager on each refresh rather than kept from earlier.
 */
class VoiceChannelFragment : BaseMvvmFragment(R.layout.voice_channel_fragment) {

    companion object {
        fun newInstance(): VoiceChannelFragment {
            return VoiceChannelFragment()
        }
    }

    /**
     * Bound lazily from the fragment's root view by the delegate. It is internal rather than
     * private so code outside this class in the same module can reach the views.
     */
    internal val vb: VoiceChannelBinding by viewBinding(VoiceChannelBinding::bind)

    private val channelViewModel: IsChannelViewModel by viewModels()
    private val islandViewModel: IslandViewModel by viewModels()
    /**
     * The view models above are scoped to this fragment, so each new instance of the fragment gets
     * fresh ones.
     */
    internal val handRaiseViewModel: HandRaiseListViewModel by viewModels()
    /**
     * Scoped to the host activity and set in onCreate only for social-pattern channels. Otherwise
     * it stays null and setViewState(4) passes null to the entrance view.
     */
    private var promotionToolsViewModel: PromotionToolsViewModel? = null
    private var userListFragment: UserListContainerFragment? = null
    private var textChannelFragment: IslandTextChannelFragment? = null
    internal val mLiveMgr: IsLiveManager by lazy { IsLiveManager.getInstance() }
    /**
     * Holds the result of the island-joined check in loadCacheAndRefresh and picks between view
     * state 1 and the later checks.
     */
    private var isCacheLoaded = false

    /**
     * The three role flags are copied from the shared permission bits in refreshChannelInfo, and
     * each refresh overwrites them.
     */
    private var isOwner = false
    private var isAdministrator = false
    private var canSpeak = true

    private var voicePattern = 0
    /**
     * Mirrors the last value given to setViewState, using 1 to 4 as in the comment on that method,
     * and is 0 before the first check. onJoinButtonClicked and bottomMenu.applyState read it.
     */
    private var viewState = 0
    private var pwdInputDialog: BottomPwdInputDialog? = null
    private lateinit var channelInfo: IslandChannelEntity
    internal var channelId = 0L
    /**
     * -1 means no mic-button press has been recorded yet.
     */
    internal var lastBtnStatus = -1
    /**
     * Set to true by ConfirmAction once the previous voice channel has been quit as part of
     * joining this one.
     */
    internal var isExitPending = false
    /**
     * Created on first use. It only limits a non-admin's status-3 press on the first menu button.
     */
    private val frequencyControlEventHelper: SwipeRateLimiter by lazy { SwipeRateLimiter() }

    internal var navbar: NavbarVoiceChannel? = null
    internal var exitDialog: SimpleDialog? = null

    /**
     * Routes view-model results to the callback classes. A channel-info failure goes to the error
     * callback, while a failed apply-mic operation is ignored.
     */
    private fun initObserve() {
        islandViewModel.channelInfo.observeState(this) {
            onSuccess(InitObserveChannelCallback(this@VoiceChannelFragment))
            onFailed(InitObserveErrorCallback(this@VoiceChannelFragment))
        }

        handRaiseViewModel.operateApplyResult.observeState(this) {
            onSuccess(InitObserveSortCallback(this@VoiceChannelFragment))
            onFailed { _, _ -> }
        }
    }

    /**
     * Copies the live channel entity into channelId and channelInfo. When the entity is missing or
     * its id is 0, it shows a toast and returns early, leaving both fields as they were. On the
     * very first call channelInfo then stays uninitialised, which callers detect with
     * isInitialized.
     */
    internal fun refreshChannelInfo(isFirst: Boolean) {
        val entity = mLiveMgr.getLiveChannelData()?.channel
        if (entity != null && entity.id != 0L) {
            channelId = entity.id
            channelInfo = entity
        } else {
            "\u9891\u9053\u6570\u636e\u6709\u8bef!".showToast()
            return
        }
        entity.getVoiceMemberCount()
        // The permission string has to be loaded into the shared permission object before the role
        // checks below, because they read the bits it sets.
        mLiveMgr.permissions.setBitsFromString(entity.permission)
        isOwner = mLiveMgr.permissions.hasBit1()
        isAdministrator = mLiveMgr.permissions.hasBit2()
        canSpeak = mLiveMgr.permissions.allowLiveSpeak()
        mLiveMgr.permissions.allowLiveView()
        mLiveMgr.permissions.hasBit262144()
        entity.isVoicePatternSort()
        voicePattern = entity.voicePattern
        // On the first call from initData, viewState is still 0, because loadCacheAndRefresh has
        // not picked a state yet.
        vb.bottomMenu.applyState(
            voicePattern,
            isOwner || isAdministrator,
            viewState,
            textChannelFragment?.isInputActive()
        )
    }

    /**
     * Runs on every entry into view state 4. Looking the fragment up by its tag reuses the
     * existing text fragment instead of stacking a new one into contentFrame each time.
     */
    private fun initTextSimple() {
        val transaction = childFragmentManager.beginTransaction()
        textChannelFragment = childFragmentManager.findFragmentByTag("text_simple_tag") as? IslandTextChannelFragment
        val existing = textChannelFragment
        if (existing != null) {
            transaction.show(existing)
        } else {
            val newFragment = IslandTextChannelFragment.newInstance(channelInfo.islandId, channelInfo.id)
            // The callback is attached only when the fragment is created here. When the keyboard
            // shows (isHide false), the bottom menu is hidden and the right entrance shown, and
            // the reverse happens when it hides. Blank text puts back the default speak label.
            newFragment.setKeyboardCallback { isHide, text ->
                if (!isHide) {
                    vb.bottomMenu.hideView()
                    (mActivity as? IsChannelVoiceActivity)?.showRightEntrance()
                } else {
                    vb.bottomMenu.refreshVisibility()
                    (mActivity as? IsChannelVoiceActivity)?.hideRightEntrance()
                }
                vb.bottomMenu.setSpeakSameText(
                    if (text.isBlank()) getString(R.string.speak_some) else text
                )
            }
            textChannelFragment = newFragment
            transaction.add(vb.contentFrame.id, newFragment, "text_simple_tag")
        }
        transaction.commit()
    }

    /**
     * The role flag is handed over only when the list fragment is created. The reuse branch just
     * shows the existing instance. replace clears whatever else is in overlayFrame, and
     * commitAllowingStateLoss lets the commit go through after the state has been saved.
     */
    private fun addUserListFragment() {
        userListFragment = childFragmentManager.findFragmentByTag("talk_list_tag") as? UserListContainerFragment
        val transaction = childFragmentManager.beginTransaction()
        val fragment = userListFragment
        if (fragment == null) {
            val newFragment = UserListContainerFragment.newInstance(channelInfo, isOwnerOrAdmin())
            userListFragment = newFragment
            transaction.replace(vb.overlayFrame.id, newFragment, "talk_list_tag")
        } else {
            transaction.show(fragment)
        }
        transaction.commitAllowingStateLoss()
    }

    private fun loadCacheAndRefresh(inCallback: ResultCallback<Void?>?, showSkeleton: Boolean) {
        // The `!!` throws when there is no live data or island id. The callback checks in order:
        // island joined, then enter permission (skipped for subscription-pattern channels), then
        // whether the live manager is on this channel. For example, island joined with permission
        // but a different current channel gives state 3, and onRefreshStatusInvalid then
        // re-queries the channel.
        IslandCacheManager.getInstance().checkIslandJoined(mLiveMgr.getLiveChannelData()?.getIslandId()!!, object : ResultCallback<Boolean> {
            override fun onFinish(result: Boolean) {
                vb.backgroundImage.hideView()
                isCacheLoaded = result
                if (!isCacheLoaded) {
                    setViewState(1)
                } else if (!canSpeakOrValid() && !channelInfo.isSubscriptionPattern()) {
                    setViewState(2)
                } else if (!mLiveMgr.isCurrentChannel(mLiveMgr.getLiveChannelData()?.getChannelId())) {
                    if (showSkeleton) {
                        vb.backgroundImage.showView()
                    }
                    onRefreshStatusInvalid()
                } else {
                    onRefreshStatusValid()
                }
                // The caller is notified only after the view state has been applied. The onError
                // path below never calls it.
                inCallback?.onFinish(null)
            }

            override fun onError(i: Int, reason: String) {
            }
        })
    }

    override fun initListener() {
        // The payload is ignored, and any change on this key refreshes the gift button and the
        // member lists.
        LiveEventBus.get<Any>("event_island_receive_gifts_change").observe(this, Observer {
            vb.bottomMenu.updateGiftsButton()
            userListFragment?.refreshLists()
        })

        // Builds the recipient list from a copy of the member list, so the list fragment's own
        // list is left unchanged.
        LiveEventBus.get("event_show_give_gifts_dialog", IsLiveVoiceStateEntity::class.java).observe(this, Observer { entity ->
            val list = ArrayList<IsLiveVoiceStateEntity>()
            userListFragment?.memberList?.let { list.addAll(it) }
            // Drop the current user and the target user, then put the target first
            for (i in list.size - 1 downTo 0) {
                // Walking from the end lets removeAt run without shifting entries not yet visited.
                // Example: [me, A, target] with target as the event user becomes [A], and then
                // [target, A] after the insert below.
                if (list[i].uid == AccountManager.currentUid) {
                    list.removeAt(i)
                } else if (entity != null && list[i].uid == entity.uid) {
                    list.removeAt(i)
                }
            }
            if (entity != null) {
                list.add(0, entity)
            }
            // With no recipients left and no target, only a toast is shown.
            if (list.isEmpty()) {
                ToastUtils2.show("\u5f53\u524d\u65e0\u4eba\u8bf4\u8bdd\uff0c\u8bf7\u9009\u62e9\u7528\u6237\u540e\u8d60\u793c")
            } else {
                GiftReporter.reportGiftClick(3, channelInfo.islandId, channelInfo.id)
                GiftsGiveDialog.createWithUsers(channelInfo.islandId, channelInfo.id, list, 5).show(this)
            }
        })

        LiveEventBus.get("event_refresh_voice_channel", Boolean::class.java).observe(this, Observer { isFirst ->
            refreshChannelUi(isFirst, null)
        })

        LiveEventBus.get("event_refresh_up_or_down_mic", Int::class.java).observe(this, Observer { state ->
            vb.bottomMenu.setUpOrDownMic(state)
        })

        // A payload of 1 means open, and any other value closes.
        LiveEventBus.get("event_refresh_on_or_off_mic", Int::class.java).observe(this, Observer { isOpenMic ->
            vb.bottomMenu.setOpenOrCloseMic(isOpenMic == 1)
        })

        LiveEventBus.get("event_on_or_off_enable_mic", Boolean::class.java).observe(this, Observer {
            // The payload is ignored. The channel is queried again and ChannelPermissionCallback
            // handles the permission result.
            islandViewModel.queryChannelInfoWithCallback(channelId, ChannelPermissionCallback(this))
        })

        LiveEventBus.get("event_refresh_voice_channel_member_count", Int::class.java).observe(this, Observer { count ->
            onMemberCountChanged(count)
        })

        LiveEventBus.get("event_refresh_voice_channel_apply_mic", Boolean::class.java).observe(this, Observer {
            refreshTopStatus(updateApplyMic = true)
        })

        LiveEventBus.get("event_friend_guest_list_changed", Boolean::class.java).observe(this, Observer {
            // The `!!` throws when the fragment has no activity.
            VoiceCommonDialogHelper.showGuestSetGuide(mActivity!!, vb.bottomMenu.vb.menuButton4)
        })

        vb.bottomMenu.setTextSimpleListener {
            textChannelFragment?.handleVisibilityChange(true)
        }

        // What the join button does depends on the current viewState, as handled in
        // onJoinButtonClicked.
        vb.notJoinedView.joinBtn.setDebouncedClickListener {
            onJoinButtonClicked()
        }

        navbar?.getVb()?.infoLayout?.setDebouncedClickListener {
            VoiceMemberListDialog.create().withChannelAndMicState(channelInfo, canSpeak).show(this)
        }

        navbar?.getVb()?.footerLayout?.setDebouncedClickListener {
            HandRaiseListDialog.newInstance(channelInfo, isOwnerOrAdmin()).show(this)
        }

        navbar?.getVb()?.avatarImage?.setDebouncedClickListener {
            mLiveMgr.quitLiveChannel()
        }

        // Reacts only when voicePattern is 2 or 3, and presses in any other pattern do nothing.
        // The menu status maps to the operation code sent: 1→1, 2→2, 3→3 for owners or admins and
        // a rate-limited 2 for others, 4→1, 5→3.
        vb.bottomMenu.vb.menuButton1.setDebouncedClickListener {
            if (voicePattern == 2 || voicePattern == 3) {
                // This is saved before the request so the success observer (InitObserveSortCallback)
                // knows the status the press was made with.
                lastBtnStatus = vb.bottomMenu.firstBtnStatus
                when (vb.bottomMenu.firstBtnStatus) {
                    1 -> {
                        // A user who is not host or speaker must first confirm the mic-off dialog.
                        // The request is sent only from that dialog's action.
                        if (VoiceChannelRoleChecker.isHostOrSpeaker()) {
                            handRaiseViewModel.operateApplyMic(getChannelId(), mLiveMgr.getCurrentUserId(), mLiveMgr.getCurrentUserId(), 1)
                        } else {
                            VoiceCommonDialogHelper.showMicOffDialog(mActivity as FragmentActivity) {
                                handRaiseViewModel.operateApplyMic(getChannelId(), mLiveMgr.getCurrentUserId(), mLiveMgr.getCurrentUserId(), 1)
                            }
                        }
                    }
                    2 -> {
                        handRaiseViewModel.operateApplyMic(getChannelId(), mLiveMgr.getCurrentUserId(), mLiveMgr.getCurrentUserId(), 2)
                    }
                    3 -> {
                        if (isOwnerOrAdmin()) {
                            handRaiseViewModel.operateApplyMic(getChannelId(), mLiveMgr.getCurrentUserId(), mLiveMgr.getCurrentUserId(), 3)
                        } else if (frequencyControlEventHelper.tryAcquire()) {
                            handRaiseViewModel.operateApplyMic(getChannelId(), mLiveMgr.getCurrentUserId(), mLiveMgr.getCurrentUserId(), 2)
                        }
                    }
                    4 -> {
                        handRaiseViewModel.operateApplyMic(getChannelId(), mLiveMgr.getCurrentUserId(), mLiveMgr.getCurrentUserId(), 1)
                    }
                    5 -> {
                        handRaiseViewModel.operateApplyMic(getChannelId(), mLiveMgr.getCurrentUserId(), mLiveMgr.getCurrentUserId(), 3)
                    }
                }
            }
        }

        // Unlike the event-bus path above, this hands over the list fragment's own member objects
        // and clears their userChecked flags in place.
        vb.bottomMenu.vb.menuButton3.setDebouncedClickListener {
            val list = userListFragment?.memberList
            if (list != null && list.size != 0) {
                GiftReporter.reportGiftClick(3, channelInfo.islandId, channelInfo.id)
                for (user in list) {
                    user.userChecked = false
                }
                GiftsGiveDialog.createWithUsers(channelInfo.islandId, channelInfo.id, list, 5).show(this)
            } else {
                ToastUtils2.show("\u5f53\u524d\u65e0\u4eba\u8bf4\u8bdd\uff0c\u8bf7\u9009\u62e9\u7528\u6237\u540e\u8d60\u793c")
            }
        }

        // Social-pattern channels open the more dialog with a nullable channel. Every other
        // pattern opens settings, and the `!!` there throws when the live channel is missing.
        vb.bottomMenu.vb.menuButton4.setDebouncedClickListener {
            if (channelInfo.isVoicePatternSocial()) {
                VoiceChannelMoreDialog.newInstance(mLiveMgr.getLiveChannelData()?.channel).show(this)
            } else {
                VoiceChannelSettingDialog.newInstance(mLiveMgr.getLiveChannelData()?.channel!!).show(this)
            }
        }
    }

    /**
     * Observers are registered first so no view-model result is missed. The bottom menu gets its
     * managers before refreshChannelInfo calls applyState. Everything after the isInitialized
     * check needs channelInfo.
     */
    override fun initData() {
        initObserve()
        vb.bottomMenu.setManagers(mLiveMgr, mLiveMgr.permissions)
        refreshChannelInfo(true)
        if (!::channelInfo.isInitialized) return
        initTopStatus()
        updateActivityTitle()
        loadCacheAndRefresh(null, true)
        addUserListFragment()

        mLiveMgr.setVolumeListener(object : IsLiveManager.VolumeListener {
            override fun onVolumeChanged(quality: Int) {
                // The volume callback may come from outside the main thread, so the UI change is
                // posted to Main in lifecycleScope, which is cancelled when the fragment is
                // destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    applyNetworkQuality(quality)
                }
            }
        })

        mLiveMgr.setSpeakerVolumeListener(object : IsLiveManager.SpeakerVolumeListener {
            // Unlike the listener above, this sets the seek bar on whichever thread calls it.
            override fun onSpeakerVolumeChanged(volume: Float) {
                vb.bottomMenu.vb.volumeSeekBar.setProgress(volume)
            }
        })
    }

    override fun initViews() {
        vb.bottomMenu.setModel(voicePattern)
    }

    /**
     * Checks in order: view permission, then password. A password is needed only when the channel
     * is not the user's own, has a password, and the user lacks manage permission. The `!!` throws
     * when the live channel is null.
     */
    @Names("android.permission.RECORD_AUDIO")
    fun clickJoinChannelImpl() {
        val isManager = ChannelPermissionUtils.hasManagePermission(mLiveMgr.getLiveChannelData()?.channel)
        val isOwnerChannel = ChannelPermissionUtils.isOwnerChannel(mLiveMgr.getLiveChannelData()?.channel)
        val needPassword = !isOwnerChannel && mLiveMgr.getLiveChannelData()?.channel!!.hasPassword() && !isManager
        if (!mLiveMgr.permissions.allowLiveView()) {
            vb.backgroundImage.hideView()
            ToastUtils2.show(R.string.no_permission_join_channel)
        } else if (needPassword) {
            vb.backgroundImage.hideView()
            showPwdInputDialog()
        } else {
            onClickJoinChannel(null)
        }
    }

    /**
     * Refuses when the live data has no channel. When the user is already in a different voice
     * channel, it asks for confirmation and returns, and ConfirmAction resumes the join after
     * quitting.
     */
    @TrackClick
    fun onClickJoinChannel(voicePassword: String?) {
        if (mLiveMgr.getLiveChannelData()?.channel == null) {
            ToastUtils2.show(R.string.error_tips_wrong_params)
            return
        }
        val liveChannelId: Long? = mLiveMgr.getLiveChannelData()?.getChannelId()
        if (mLiveMgr.isInVoiceChannel() && !mLiveMgr.isCurrentChannel(mLiveMgr.getLiveChannelData()?.getChannelId())) {
            // `!= true` also covers a null dialog, so a new dialog is built unless one is already
            // added.
            if (exitDialog?.isAdded != true) {
                exitDialog?.dismissAllowingStateLoss()
                val act = mActivity as? FragmentActivity
                if (act != null) {
                    exitDialog = SimpleDialog.newInstance()
                        .setTitle("\u662f\u5426\u9000\u51fa\u5df2\u7ecf\u52a0\u5165\u7684\u9891\u9053\uff1f")
                        .setLeftText(getString(R.string.dialog_cancel))
                        .setRightText(getString(R.string.dialog_confirm))
                        .setListener(ConfirmAction(this, liveChannelId, voicePassword))
                    exitDialog?.show(act.supportFragmentManager, "ExitLastVoiceChannelTips")
                }
            }
            vb.backgroundImage.hideView()
            return
        }
        // Without a live channel id nothing else happens.
        if (liveChannelId != null) {
            checkIfHasRecentLive(liveChannelId, voicePassword)
        }
    }

    private fun showJoinIslandDialog() {
        SimpleDialog.newInstance()
            .setContent("\u5f53\u524d\u9891\u9053\u9700\u52a0\u7fa4\u540e\u624d\u80fd\u8fdb\u5165\uff0c\u8bf7\u52a0\u5165\u672c\u7fa4\u540e\u7ee7\u7eed")
            .setRightText("\u52a0\u5165")
            .setLeftText("\u6211\u518d\u60f3\u60f3")
            .setListener(object : SimpleDialog.ClickListener {
                override fun onRightClick() {
                    if (mLiveMgr.getLiveChannelData()?.island == null) {
                        ToastUtils2.show(R.string.is_live_tips_no_island_info)
                        return
                    }
                    // A user id of 0 or less is treated as not logged in and is sent to login.
                    if (mLiveMgr.getCurrentUserId() <= 0L) {
                        AppNavigator.getInstance().gotoLogin(mActivity)
                    } else {
                        mLiveMgr.getLiveChannelData()?.island?.let { island ->
                            AppNavigator.getInstance().gotoIslandHomeWithChannel(mContext, island.id, getChannelId())
                        }
                    }
                }

                override fun onLeftClick() {}
            }).show(this)
    }

    internal fun openMicIfClosed() {
        if (!mLiveMgr.isMicOpen()) {
            // Asks to open the mic only when it is closed, so pressing again while open does
            // nothing.
            mLiveMgr.requestMicOn(1)
        }
    }

    /**
     * Same order as initData, but the cache check runs without the skeleton background and passes
     * the caller's callback on. The child fragments get the updated channel too.
     */
    internal fun refreshChannelUi(isFirst: Boolean, callback: ResultCallback<Void?>?) {
        refreshChannelInfo(isFirst)
        if (!::channelInfo.isInitialized) return
        updateActivityTitle()
        initTopStatus()
        refreshMicState()
        textChannelFragment?.setChannelInfo(channelInfo)
        loadCacheAndRefresh(callback, false)
        userListFragment?.setChannelEntity(mLiveMgr.getLiveChannelData()?.channel)
    }

    // 1: island not joined, 2: no permission, 3: channel not joined, 4: joined
    private fun setViewState(state: Int) {
        Logger.debugTagged("baize_voice", "setViewState state:$state")
        // viewState is assigned before the switch so that applyState in state 4 gets the new value
        // rather than the previous one.
        viewState = state
        when (state) {
            1 -> {
                vb.footerLayout.hideView()
                vb.overlayFrame.hideView()
                // The first flag to show is true only here and false in state 3, so the not-joined
                // view can tell the island case from the channel case.
                vb.notJoinedView.show(true, channelInfo.isVoicePatternSocial())
                vb.topStatus.hideView()
                vb.bottomMenu.hideView()
                vb.contentFrame.hideView()
                navbar?.setCloseVisible(false)
                (mActivity as? IsChannelVoiceActivity)?.vb?.entranceView?.hideView()
            }
            2 -> {
                vb.footerLayout.showView()
                vb.overlayFrame.hideView()
                vb.notJoinedView.hideView()
                vb.topStatus.hideView()
                vb.bottomMenu.hideView()
                vb.contentFrame.hideView()
                navbar?.setCloseVisible(false)
                (mActivity as? IsChannelVoiceActivity)?.vb?.entranceView?.hideView()
            }
            3 -> {
                vb.overlayFrame.hideView()
                vb.notJoinedView.show(false, channelInfo.isVoicePatternSocial())
                (mActivity as? IsChannelVoiceActivity)?.hideRightEntrance()
                vb.topStatus.hideView()
                vb.footerLayout.hideView()
                vb.bottomMenu.hideView()
                vb.contentFrame.hideView()
                navbar?.setCloseVisible(false)
                (mActivity as? IsChannelVoiceActivity)?.vb?.entranceView?.hideView()
            }
            4 -> {
                (mActivity as? IsChannelVoiceActivity)?.queryAirPoap()
                vb.overlayFrame.showView()
                vb.notJoinedView.hideView()
                vb.bottomMenu.applyState(
                    voicePattern,
                    isOwner || isAdministrator,
                    viewState,
                    textChannelFragment?.isInputActive()
                )
                vb.footerLayout.hideView()
                vb.topStatus.setShownByFlag(channelInfo.isVoicePatternSocial())
                vb.contentFrame.showView()
                navbar?.setCloseVisible(true)
                (mActivity as? IsChannelVoiceActivity)?.vb?.entranceView?.setVisibleWithBindUI(promotionToolsViewModel)
                mLiveMgr.fragment?.applyActivityBackground(mActivity as? IsChannelVoiceActivity)
                // Each entry into this state shows or creates the text fragment. See
                // initTextSimple for how it avoids duplicates.
                initTextSimple()
            }
            else -> {
                // Any value other than 1 to 4 hides every section.
                vb.footerLayout.hideView()
                vb.overlayFrame.hideView()
                vb.topStatus.hideView()
                vb.notJoinedView.hideView()
                vb.bottomMenu.hideView()
                vb.contentFrame.hideView()
                navbar?.setCloseVisible(false)
                (mActivity as? IsChannelVoiceActivity)?.vb?.entranceView?.hideView()
            }
        }
    }

    private fun initTopStatus() {
        // Refreshes the member count from the entity as well as the apply-mic footer.
        refreshTopStatus(null, true, true)
    }

    private fun updateActivityTitle() {
        (mActivity as? IsChannelVoiceActivity)?.setToolbarTitle(mLiveMgr.getLiveChannelData()?.getChannelTitle() ?: "")
    }

    private fun onMemberCountChanged(count: Int) {
        // Uses the pushed count instead of the entity's, and leaves the apply-mic footer alone.
        refreshTopStatus(count, true)
    }

    private fun showPwdInputDialog() {
        // The dialog is built once and reused. The validator always returns true, and an empty
        // password only shows a toast, while any other password retries the join with it.
        if (pwdInputDialog == null) {
            pwdInputDialog = BottomPwdInputDialog.create()
            pwdInputDialog?.setValidator { password ->
                if (StringUtils.isEmpty(password)) {
                    ToastUtils2.show(R.string.channel_password_input_tips)
                } else {
                    onClickJoinChannel(password)
                }
                true
            }
        }
        pwdInputDialog?.show(this)
    }

    /**
     * True only when the live channel exists and grants enter permission.
     */
    private fun canSpeakOrValid(): Boolean {
        return mLiveMgr.getLiveChannelData()?.channel != null &&
            ChannelPermissionUtils.hasEnterPermission(mLiveMgr.getLiveChannelData()?.channel)
    }

    fun refreshTopStatus(
        memberCountNow: Int? = null,
        updateMemberCount: Boolean = false,
        updateApplyMic: Boolean = false
    ) {
        // Does nothing without a live channel.
        val entity = mLiveMgr.getLiveChannelData()?.channel ?: return
        if (updateMemberCount) {
            val memberCount = memberCountNow ?: entity.getVoiceMemberCount()
            val voiceLimit = entity.voiceLimit
            // && binds before ||, so this reads (permitted and count > 0) or limit > 0. Example:
            // count 3 with limit 10 gives "3/10". Limit 0, count 3 and permission give "3". Limit
            // 0 with count 0 leaves the text as it was.
            if (canSpeakOrValid() && memberCount > 0 || voiceLimit > 0) {
                navbar?.getVb()?.nameText?.text =
                    if (voiceLimit > 0) String.format("%d/%d", memberCount, voiceLimit)
                    else "" + String.format("%d", memberCount)
            }
        }
        if (updateApplyMic) {
            Logger.debug("jing bindTopStatusViewUI it.applyMicNum:" + entity.applyMicNum)
            // The footer is shown only with pending applications in sort or social pattern. The
            // return skips the hide below.
            if (entity.applyMicNum > 0L &&
                (channelInfo.isVoicePatternSort() || channelInfo.isVoicePatternSocial())
            ) {
                navbar?.getVb()?.footerLayout?.showView()
                navbar?.setVoiceUsers(entity.applyMicNum, mLiveMgr.liveVoiceUsers)
                Logger.debug("jing bindTopStatusViewUI it.allApplyMicUsersUsers.size:" + mLiveMgr?.liveVoiceUsers?.size)
                return
            }
            navbar?.getVb()?.footerLayout?.hideView()
        }
    }

    private fun onRefreshStatusInvalid() {
        // After showing state 3, the channel is queried again at once, because onJoinButtonClicked
        // sees viewState 3.
        setViewState(3)
        onJoinButtonClicked()
    }

    private fun onRefreshStatusValid() {
        // A pending password dialog is closed once the user is inside the channel.
        pwdInputDialog?.dismiss()
        setViewState(4)
        refreshMicState()
    }

    private fun checkIfHasRecentLive(channelId: Long, voicePassword: String?) {
        // The callback keeps the channel id and password so it can go on with the join after the
        // check.
        channelViewModel.isLiveRecentlyState(RecentLiveCheckCallback(channelId, this, voicePassword))
    }

    private fun refreshMicState() {
        vb.bottomMenu.setOpenOrCloseMic(mLiveMgr.isMicOpen())
    }

    private fun onJoinButtonClicked() {
        // Only states 1 and 3 have a join action, and presses in any other state are ignored.
        when (viewState) {
            1 -> showJoinIslandDialog()
            3 -> islandViewModel.queryChannelInfo(channelId)
        }
    }

    fun showVoiceChannelView() {
        (mActivity as? IsChannelVoiceActivity)?.showRightEntrance()
        textChannelFragment?.toggleRoot(true)
    }

    fun handleMotionEvent(event: MotionEvent) {
        textChannelFragment?.dispatchTouch(event)
    }

    /**
     * Brings the user list back to its top; the list asks for it with force after a full sync.
     */
    fun resetScrollView(force: Boolean) {
        // Nothing happens when the list fragment or its scroll view is absent.
        if (force) userListFragment?.view?.findViewById<View>(R.id.scrollContent)?.scrollTo(0, 0)
    }

    fun getChannelId(): Long = channelId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so the @Subscribe handlers get
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this)
        // Null when the host is not IsChannelVoiceActivity, and every navbar call then does
        // nothing.
        navbar = (mActivity as? IsChannelVoiceActivity)?.vb?.navbarChannel
        if (IsLiveManager.getInstance().getLiveChannelData()?.channel?.isVoicePatternSocial() == true) {
            // Activity scope lets the entrance view and this fragment share one instance.
            promotionToolsViewModel = ViewModelProvider(mActivity as FragmentActivity)
                .get(PromotionToolsViewModel::class.java)
            promotionToolsViewModel?.channelId = IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()
        }
    }

    override fun onDestroy() {
        com.seldetia.app.component.log.Logger.e("handleSingleMessage", " VoiceChannelFragment#onDestroy ")
        Logger.error("jing VoiceChannelFragment#onDestroy ")
        if (mLiveMgr.getLiveChannelData()?.island != null) {
            EventBus.getDefault().post(RoleRefreshEvent(mLiveMgr.getLiveChannelData()?.island!!.id))
        }
        // getAndSet(false) reads and clears the join flag in one step. When a join was in
        // progress, the live data is kept. Otherwise the manager is resumed and the channel data
        // is cleaned.
        if (!mLiveMgr.getJoinInProgress().getAndSet(false)) {
            mLiveMgr.onAppResumed(true)
            com.seldetia.app.component.log.Logger.e("handleSingleMessage", " VoiceChannelFragment#onDestroy#clearPopupDialogData ")
            mLiveMgr.getLiveChannelData()?.clean()
        }
        mLiveMgr.setVolumeListener(null)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        // Runs after super.onDestroy, as the last step of teardown.
        mLiveMgr.showPendingToastDelayed()
    }

    override fun onDetach() {
        // Both listeners are cleared here as well, so the manager stops calling into this detached
        // fragment.
        mLiveMgr.setSpeakerVolumeListener(null)
        mLiveMgr.setVolumeListener(null)
        super.onDetach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChannelUpdateEvent) {
        val channel = event.channel
        // Only an update for the same channel replaces channelInfo. channelId and the role flags
        // are left until the next refreshChannelInfo.
        if (channel != null && channel.id == channelInfo.id) {
            channelInfo = channel
        }
    }

    fun getIslandIdOrNull(): Long? = mLiveMgr.getLiveChannelData()?.getIslandId()

    fun hideTextAndBottomMenu() {
        vb.contentFrame.hideView()
        vb.bottomMenu.hideView()
    }

    fun isOwnerOrAdmin(): Boolean = isOwner || isAdministrator

    fun hideRightEntranceAndInputs() {
        (mActivity as? IsChannelVoiceActivity)?.hideRightEntrance()
        textChannelFragment?.toggleRoot(false)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: ChannelDeletedEvent) {
        // Runs on a background thread, as set by ThreadMode.BACKGROUND. A match quits and clears
        // the live session, then finishes the host activity.
        if (channelId == event.channelId) {
            mLiveMgr.quitLiveChannel()
            mLiveMgr.clearData()
            activity?.finish()
        }
    }

    // 打开总结弹窗
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LightOnOverSummaryReadyMsg) {
        // Messages for any other channel than the live one are ignored, and the same rule applies
        // to the two handlers below.
        if (event.channelId != IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()) {
            return
        }
        LightOnSummaryDialog.create().showSummary(mActivity as FragmentActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: VoiceChannelDataClearMsg) {
        if (event.channelId != IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()) {
            return
        }
        IsLiveManager.getInstance().lightOnHelper?.clearLightOnData()
        IsLiveManager.getInstance().guestsListHelper?.clearGuests()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msg: LightOnActionMsg?) {
        if (msg?.channelId != IsLiveManager.getInstance().getLiveChannelData()?.getChannelId()) {
            return
        }
        LightOnMultiDialog.newInstance().showIfEligible(mActivity as FragmentActivity, msg)
    }

    /**
     * Continues a join after the user agrees to leave the channel they are already in. It holds
     * the fragment and the join arguments captured when the dialog was built.
     */
    class ConfirmAction(
        private val fragment: VoiceChannelFragment,
        private val channelId: Long?,
        private val voicePassword: String?
    ) : SimpleDialog.ClickListener {

        override fun onRightClick() {
            // The reference is cleared on either button, so the next join attempt builds a new
            // dialog.
            fragment.exitDialog = null
            fragment.isExitPending = true
            fragment.mLiveMgr.quitLiveChannel()
            // With a null channel id the old channel is still quit, but no join follows.
            channelId?.let { fragment.checkIfHasRecentLive(it, voicePassword) }
        }

        override fun onLeftClick() {
            fragment.exitDialog = null
        }
    }
}
