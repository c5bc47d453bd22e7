/*
 * Shows a bottom-sheet card for one user in a voice channel and lets the viewer act on that user:
 * gifting, lighting, private chat, mic and speaking control, moving, removing, nicknames and guest
 * setup. newInstance packs the channel and user into the arguments, and initData unpacks them
 * before anything else runs. applyPermissions turns the channel's permission string into the flags
 * that updateMenuVisibility and updateUserInfo use to decide what is shown. Event-bus events and
 * the view model's user-info and permission results re-render the card. Most actions call the view
 * model and then either dismiss the card on success or toast the server's error message.
 */
package com.seldetia.app.live.ui.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.binding.UserProfileBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.R as DataR
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.entity.user.UserInfoEntity
import com.seldetia.app.island.guest.vm.GuestCommonViewModel
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.ui.base.BaseBottomDialogFragment
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog
import com.seldetia.app.island.ui.dialog.IslandNickDialog
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.live.ui.vm.ChannelUserCardViewModel
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.permission.PermissionBits
import com.seldetia.app.ui.dialog.SimpleDialogUtils
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import image.ImageLoader
import image.ThumbnailUrlLoader
import app.nav.AppNavigator
import toast.ToastUtils2

class IsChannelUserCardDialog : BaseBottomDialogFragment() {

    internal lateinit var vb: UserProfileBinding
    private var nickDialog: IslandNickDialog? = null //设置昵称

    /**
     * The user this card is about, read from the arguments in initData. The nickname callback also
     * changes its auditNickName in place.
     */
    internal lateinit var voiceUserEntity: IsLiveVoiceStateEntity
    /**
     * Replaced by onRefreshVoiceChannel when a matching channel update arrives. Its pattern flags
     * (free, sort, social) and its permission string drive which menus show.
     */
    private lateinit var channelInfoEntity: IslandChannelEntity            // 语音频道
    internal var channelChooseDialog: IslandChannelChooseDialog? = null
    /**
     * These four flags are written only by applyPermissions, so each channel refresh recomputes
     * them. They start false until initData has supplied a channel.
     */
    private var isAdmin: Boolean = false
    private var isChannelAdmin : Boolean = false
    private var isGuestManager : Boolean = false

    // 是否能进行嘉宾的一些设置(添加、移除)操作
    private var canOperate :Boolean = false

    /**
     * Both view models are scoped to this dialog fragment. The card's liveId, channelId, userInfo
     * and micEnabled state therefore last only as long as this dialog.
     */
    internal val cardViewModel : ChannelUserCardViewModel by viewModels()
    private val guestViewModel : GuestCommonViewModel by viewModels()

    /**
     * One PermissionBits instance is reused. Each applyPermissions call loads the current
     * channel's permission string into it before the flags are read.
     */
    private val permissionHelper: PermissionBits = PermissionBits()

    /**
     * The manager singleton is looked up on first use. Its guest, light-on and channel-data
     * helpers can be null, and every caller here checks for that.
     */
    private val mLiveMgr: IsLiveManager by lazy {
        IsLiveManager.getInstance()
    }

    // 管理员同意该用户上麦
     private fun adminApproveUp(  callback: (() -> Unit)? = null) {
        // Sends operateApplyMic with operation code 3 for the card user, acting as the current
        // account. On success the optional callback runs before the card closes. The menu's
        // micSortStatus 2 branch passes no callback.
        cardViewModel.operateApplyMic(
            voiceUserEntity.uid, AccountManager.currentUid,
            3
        ) {
            when (it) {
                is ApiSuccessResponse -> {
                    callback?.invoke()
                    dismiss()
                }
                is ApiFailedResponse -> {
                    ToastUtils2.show(it.errorMsg)
                }
            }
        }
    }

    /**
     * True for island admins and channel admins. It gates speaking control, mic-seat control,
     * mic-permission control and removal from the channel.
     */
    private fun hasManageRight(): Boolean {
        return isAdmin || isChannelAdmin
    }

    /**
     * True for admins or when permission bit 32 is set. It decides whether the nickname menu shows
     * for other users.
     */
    private fun canManageMic(): Boolean {
        return isAdmin || permissionHelper.hasBit32()
    }

    /**
     * True for admins or when bit 16 is set. It is consulted only when the card shows the current
     * user, together with canManageMic.
     */
    private fun canManageGuests(): Boolean {
        return isAdmin || permissionHelper.hasBit16()
    }

    /**
     * Admins or guest managers may move the user to another channel. Channel admins alone may not.
     */
    private fun canMoveUser(): Boolean {
        return isAdmin || isGuestManager
    }


    /**
     * A null user means profile info has not loaded, so nothing opens. The chat is opened with the
     * card user's uid and the island id.
     */
    private fun openChat(user: UserInfoEntity?) {
        if (user == null) {
            return
        }
        AppNavigator.getInstance().gotoChat(
            mContext, user, voiceUserEntity.uid, "",
            cardViewModel.liveId
        )
    }

    /**
     * Sets the slide animation and bottom gravity before the dialog window is created.
     */
    override fun onCreate( savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAnimStyle(R.style.DialogAnimStyle)
        setGravity(Gravity.BOTTOM)  // 设置方向和动画
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = UserProfileBinding.inflate(inflater, container, false)
        return vb.root
    }

    /**
     * The order matters. initData must set the lateinit entities, and applyPermissions must set
     * the flags before setupViews renders. The observers are registered before getUserInfo starts
     * the request.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        applyPermissions()

        initObserve()
        setupViews()
        // Only the free pattern queries the user's mic permission. In other patterns
        // cardViewModel.micEnabled is never refreshed here, so the menus use whatever value the
        // view model starts with.
        if (channelInfoEntity.isVoicePatternFree) {
            kickUser() // 自由模式下查询该用户的开麦权限
        }

        // The result arrives through userInfoLiveData and is handled by the callbacks registered
        // in initObserve.
        cardViewModel.getUserInfo(voiceUserEntity.uid)
    }

    private fun initObserve() {
        // The payloads of these three events are ignored. Each event only triggers a re-render or
        // a channel re-check.
        LiveEventBus.get("event_voice_channel_light_stage_change", Boolean::class.java)
            .observe(this) { onLightStageChanged(it) }
        LiveEventBus.get("event_island_receive_gifts_change", Boolean::class.java)
            .observe(this) { onGiftsChanged(it) }
        LiveEventBus.get("event_refresh_voice_channel", Boolean::class.java)
            .observe(this) { onRefreshVoiceChannel(it) }
        // Success and failure of the profile request are routed to separate callback objects bound
        // to this dialog.
        cardViewModel.userInfoLiveData.observeState(this) {
            onSuccess(UserInfoCallback(this@IsChannelUserCardDialog))
            onFailed(ErrorToastCallback)
        }
        // Results of kickUser's permission query, including the re-query after setUserMicEnable,
        // arrive here.
        cardViewModel.permissionLiveData.observeState(this) {
            onSuccess(PermissionUpdateCallback(this@IsChannelUserCardDialog))
            onFailed(PermissionErrorCallback)
        }
    }

    private fun onLightStageChanged(isStage: Boolean?) = updateUserInfo()

    private fun onGiftsChanged(allowGifts: Boolean?) = updateUserInfo()

    /**
     * Reads the keys that newInstance writes. If there are no arguments, the lateinit entities
     * stay unset and the first access to them throws.
     */
    private fun initData() {
        arguments?.let {
            cardViewModel.liveId = it.getLong("is_island_id")
            cardViewModel.channelId = it.getLong("is_channel_id")
            voiceUserEntity =
                it.getSerializable("extra_voice_channel_user") as IsLiveVoiceStateEntity
            channelInfoEntity = it.getSerializable("is_channel") as IslandChannelEntity
        }
    }

    private fun initListener() {
        // 设置为嘉宾
        vb.menuShare.setDebouncedClickListener {
               // canOperate is true for admins or when permission bit 1 or 2 is set.
               // updateUserInfo also hides this menu otherwise.
               if(!canOperate){//没有设置嘉宾的权限，直接返回
                  return@setDebouncedClickListener
               }
            // When the guest helper is null, the click does nothing.
            val guestsListHelper = mLiveMgr.guestsListHelper
            if(null != guestsListHelper) {
                // A null guest list is treated as empty, so the new guest becomes the only uid
                // sent.
                val guestList = guestsListHelper.guestVoiceStates
                    ?.map { u ->
                        u.uid
                    } ?: emptyList()

                val showLog = "original Guest:${guestList}  add Guest  uid:${voiceUserEntity.uid}"  //当前嘉宾uid列表
                Logger.debugTagged("guest_debug",showLog)

                // The whole guest list is sent again with the card user appended. For example,
                // guests 11 and 22 plus user 33 are joined with commas into 11,22,33. The menu is
                // hidden when the user is already a guest, which avoids sending a duplicate.
                val paramList = guestList.toMutableList()
                paramList.add(voiceUserEntity.uid)
                val paramsUids = StringUtils.join(paramList, ",") //原嘉宾id加上当前用户的id
                val showLog2 = "add Guest  params uids："+ paramsUids
                Logger.debugTagged("guest_debug",showLog2)
                guestViewModel.setGuestsList(
                    cardViewModel.channelId, paramsUids
                ) {
                    when (it) {
                        is ApiSuccessResponse -> {
                            dismiss()
                        }
                        is ApiFailedResponse -> {
                            ToastUtils2.show(it.errorMsg)
                        }
                    }
                }
            }
        }

        // 点击poap 前往poap详情
        vb.iconImage.setDebouncedClickListener {
            // The badge opens details only when the user has a badge in use. updateUserInfo hides
            // the icon otherwise.
            val inUsePoapInfo = voiceUserEntity.inUsePoapInfo
            if (null != inUsePoapInfo) {
                AppNavigator.getInstance().gotoPoapDetails(
                    mActivity,
                    inUsePoapInfo.poapId
                )
            }
        }

        // 前往用户主页
        vb.bottomLayout.setDebouncedClickListener {
            AppNavigator.getInstance().gotoIsUserProfile(
                mContext, cardViewModel.liveId, voiceUserEntity.uid
            )
        }

        // 打开送礼弹窗
        vb.contentLayout.setDebouncedClickListener {
            val uid = voiceUserEntity.uid
            // Gifting to oneself is refused before the gift-dialog event is posted.
            if (uid == AccountManager.currentUid) {
                ToastUtils2.show("无法给自己赠礼")
                return@setDebouncedClickListener
            }
            // The gift dialog is opened elsewhere, by whoever listens to this event, and gets the
            // full voice-state entity.
            LiveEventBus.get<IsLiveVoiceStateEntity>("event_show_give_gifts_dialog")
                .post(voiceUserEntity)
            dismiss() //关闭当前窗口
        }

        // 点亮/取消点亮
        vb.menuAbout.setDebouncedClickListener {
            // If the light-on helper is missing, the click is ignored.
            val helper = mLiveMgr.lightOnHelper ?: return@setDebouncedClickListener
            // The current light state of this uid picks toggle-off or toggle-on. Either way the
            // callback re-runs updateUserInfo so the title text flips.
            if (helper.isLightOn(voiceUserEntity.uid)) {
                helper.lightOnToUserOff(
                    voiceUserEntity.getShowNickName(AccountManager.currentUid), voiceUserEntity.uid
                ) { updateUserInfo() }
            } else {
                helper.lightOn(
                    voiceUserEntity.getShowNickName(AccountManager.currentUid), voiceUserEntity.uid
                ) { updateUserInfo() }
            }
        }

        // 私聊
        vb.infoLayout.setDebouncedClickListener {
            // A uid of 0 or less means nobody is logged in, so the user is sent to login instead.
            if (AccountManager.currentUid <= 0) {
                AppNavigator.getInstance().gotoLogin(mContext)
                return@setDebouncedClickListener
            }
            val uid = voiceUserEntity.uid
            if (uid != AccountManager.currentUid) {
                // Chat opens only when the loaded profile belongs to this card's uid. Otherwise
                // the profile is requested again and this click does not open the chat.
                if (cardViewModel.userInfo?.user != null
                    && cardViewModel.userInfo?.user?.uid == voiceUserEntity.uid
                ) {
                    val user = cardViewModel.userInfo?.user
                    openChat(user)
                } else {
                    cardViewModel.getUserInfo(voiceUserEntity.uid)
                }
            } else {
                ToastUtils2.show("无法私信自己")
            }
        }

        // 麦位管理 1:邀请上麦 2:同意上麦 3:抱下麦
        vb.menuReport.setDebouncedClickListener {
            // Each micSortStatus value calls a different operation. Status 3 sends operateApplyMic
            // with code 1, and any other value does nothing.
            when (voiceUserEntity.micSortStatus) {
                1 -> {
                    inviteUserUpMic()
                }

                2 -> {
                    adminApproveUp()
                }

                3 -> {
                    cardViewModel.operateApplyMic(
                        voiceUserEntity.uid, AccountManager.currentUid, 1
                    ) {
                        when (it) {
                            is ApiSuccessResponse -> {
                                dismiss()
                            }
                            is ApiFailedResponse -> {
                                ToastUtils2.show(it.errorMsg)
                            }
                        }
                    }
                }
            }
        }

        // 允许发言 / 禁言
        vb.menuFollow.setDebouncedClickListener {
            // A closed mic means the action is to enable. In sort/social mode, enabling is refused
            // while micSortStatus is 1 or 2, and only 3 passes. In free mode, enabling needs
            // micEnabled.
            val needEnable = voiceUserEntity.isCloseMic
            // Sort and social patterns share the first branch. Every other pattern falls to the
            // second, where only the free pattern adds a check.
            when (channelInfoEntity.isVoicePatternSort || channelInfoEntity.isVoicePatternSocial) {
                true -> {
                    // Only enabling is blocked by seat status. Status 1 and 2 each show their own
                    // toast, while 3 or any other value falls through to the request.
                    if (needEnable) {
                        when (voiceUserEntity.micSortStatus) {
                            1 -> {
                                ToastUtils2.show("需要将用户移动到麦上后才能发言")
                                return@setDebouncedClickListener
                            }

                            2 -> {
                                ToastUtils2.show("需要同意用户上麦才能发言")
                                return@setDebouncedClickListener
                            }
                        }
                    }
                }

                false -> {
                    // Uses the micEnabled value last loaded by kickUser's query. Without that
                    // query the view model's starting value is used.
                    if (channelInfoEntity.isVoicePatternFree) {
                        val isEnable = cardViewModel.micEnabled
                        if (needEnable && !isEnable) {
                            ToastUtils2.show("对方无法开麦，请先允许该用户开麦后再试")
                            return@setDebouncedClickListener
                        }
                    }
                }
            }
            // Enabling sends an invite to open the mic. Disabling goes to setMicStatus, and in
            // that branch needEnable is always false.
            if (needEnable) {
                cardViewModel.setOpenMicInvited(
                    voiceUserEntity.uid
                ) {
                    when (it) {
                        is ApiSuccessResponse -> {
                            dismiss()
                        }
                        is ApiFailedResponse -> {
                            ToastUtils2.show(it.errorMsg)
                        }
                    }
                }
            } else {
                cardViewModel.setMicStatus(
                    voiceUserEntity.uid, needEnable
                ) {
                    when (it) {
                        is ApiSuccessResponse -> {
                            dismiss()
                        }
                        is ApiFailedResponse -> {
                            ToastUtils2.show(it.errorMsg)
                        }
                    }
                }
            }
        }

        // 允许 / 禁止开麦
        vb.menuBlock.setDebouncedClickListener {
            // The confirm dialog asks for the opposite of the current micEnabled. This card
            // stays open. setUserMicEnable re-queries on success so the menu flips.
            val isOpenMic = !cardViewModel.micEnabled
            val hintTitle = "确定${if (isOpenMic) "允许" else "禁止"}该用户开麦？"
            SimpleDialogUtils.showDefaultConfirmDialog(mActivity, hintTitle) {
                it?.dismiss()
                setUserMicEnable(isOpenMic)
            }
        }

        // 移动到其他频道
        vb.menuHelp.setDebouncedClickListener {
            // The chooser is built once and reused on later clicks. Its selection callback is
            // bound to this dialog.
            if (null == channelChooseDialog) {
                val arguments = IslandChannelChooseDialog.createArguments(
                    cardViewModel.liveId,
                    null,
                    "CHOICE_ISLAND_VOICE",
                    null,
                    true,
                    0L,
                    0L,
                    false
                )
                channelChooseDialog = IslandChannelChooseDialog(mContext, arguments).apply {
                    channelChooseListener = ChannelPickCallback(this@IsChannelUserCardDialog)
                }
            }
            channelChooseDialog?.show()
        }

        // 移出频道
        vb.sectionLayout.setDebouncedClickListener {
            // Removal runs only after confirmation. The confirm dialog is closed before the
            // request, and this card closes only on success.
            val kickOutTitle = "确定将该用户移出频道？"
            SimpleDialogUtils.showDefaultConfirmDialog(mActivity, kickOutTitle) {
                it?.dismiss()
                cardViewModel.kickUser(voiceUserEntity.uid) { response ->
                    when (response) {
                        is ApiSuccessResponse -> {
                            dismiss()
                        }
                        is ApiFailedResponse -> {
                            ToastUtils2.show(response.errorMsg)
                        }
                    }
                }
            }
        }

        // 设置岛内昵称
        vb.menuSettings.setDebouncedClickListener {
            // The nickname dialog is built once. Its callback updates the entity and the name text
            // directly, without a full updateUserInfo.
            if (null == nickDialog) {
                nickDialog = IslandNickDialog(mContext).apply {
                    listener = IslandNickDialog.NickChangeCallback { newName ->
                        voiceUserEntity.auditNickName = newName
                        vb.fancyColorText.setText(StringUtils.nullToEmpty(newName))
                    }
                }
            }
            // Prefills the dialog with the name as shown to the current account.
            nickDialog?.showWithNickname(
                cardViewModel.liveId,
                voiceUserEntity.uid,
                voiceUserEntity.getShowNickName(AccountManager.currentUid)
            )
        }
    }

    //刷新 频道
    private fun onRefreshVoiceChannel(data: Boolean?) {
        // The event payload is ignored, and the manager's current channel is read instead.
        mLiveMgr?.getLiveChannelData()?.channel?.let {
            // Only an update for this same island and channel is applied. Updates for other
            // channels leave the card unchanged.
            if (it.islandId == cardViewModel.liveId && it.id == cardViewModel.channelId) {
                channelInfoEntity = it
                // Permissions are re-applied before rendering, so both the profile section and the
                // menus use the new flags.
                applyPermissions()
                updateUserInfo()
                updateMenuVisibility()
            }
        }
    }

    /**
     * Wires the listeners, sets up the signature text to fold at two lines with a "..." unfold
     * label, then renders the profile and the menus.
     */
    private fun setupViews() {
        initListener()
        vb.foldText.setFoldLine(2)
        vb.foldText.setTailColor(mContext.getColor(DataR.color.common_green))
        vb.foldText.setEllipsizeText("")
        vb.foldText.setUnFoldText("...")
        updateUserInfo()
        updateMenuVisibility()
    }

    /**
     * 邀请用户上麦
     */
    private fun inviteUserUpMic() {
        // On success a confirmation toast shows and the card closes. On failure the server message
        // is shown and the card stays open.
        cardViewModel.inviteUserMicSort(voiceUserEntity.uid) {
            when (it) {
                is ApiSuccessResponse -> {
                    ToastUtils2.show("已邀请用户上麦")
                    dismiss()
                }
                is ApiFailedResponse -> {
                    ToastUtils2.show(it.errorMsg)
                }
            }
        }
    }

    // 判断当前用户是否在嘉宾列表
    private fun isOnGuestList(): Boolean {
        // Checks the card user's uid, not the viewer's. A missing guest helper counts as not on
        // the list.
        val containsGuest : Boolean ? = mLiveMgr.guestsListHelper?.containsGuest(voiceUserEntity.uid)
        return null!=containsGuest && containsGuest
    }

    /**
     * A guest who has not arrived yet. Every management menu and the move option are hidden for
     * such a user.
     */
    private fun isAwaitingCome(
        voiceUser: IsLiveVoiceStateEntity,
    ): Boolean {
        return isOnGuestList() && !voiceUser.isCome
    }

    private fun isSelf(): Boolean {
        return voiceUserEntity.uid == AccountManager.currentUid
    }

    /**
     * 将用户移动到其他频道
     */
    internal fun moveUserToOtherVoice(targetChannel: IslandChannelEntity?) {
        // A null pick is ignored. Picking the channel the user is already in shows a toast without
        // a request.
        if (null == targetChannel) return
        val targetChannelId = targetChannel.id
        // Compares with the user's own channelId from the entity, not the card's channelId.
        if (targetChannelId == voiceUserEntity.channelId) {
            ToastUtils2.show("已在该频道")
            return
        }
        val titleName = targetChannel.title
        val title = "确定将该用户移动到「${titleName}」？"
        // The move is requested only after confirmation, and this card closes on success.
        SimpleDialogUtils.showDefaultConfirmDialog(mActivity, title) {
            it?.dismiss()
            cardViewModel.moveLiveUserChannelApply(
                targetChannel.id, voiceUserEntity.uid
            ) { response ->
                when (response) {
                    is ApiSuccessResponse -> {
                        dismiss()
                    }
                    is ApiFailedResponse -> {
                        ToastUtils2.show(response.errorMsg)
                    }
                }
            }
        }
    }

    /**
     * 查询该用户在频道中的权限
     */
    internal fun kickUser() {
        // Despite its name, this only asks the view model for the user's channel permissions. The
        // answer comes back through permissionLiveData.
        cardViewModel.queryUserChannelPermission(voiceUserEntity.uid)
    }

    /**
     * 根据权限和用户状态刷新管理菜单
     */
    internal fun updateMenuVisibility() {
        vb.menuFollow.apply {
            // Shown only to managers viewing someone else who is online and not an awaiting guest.
            // In the free pattern micEnabled must also be true, and in sort or social patterns the
            // user must be in seat status 3. For example, free pattern with micEnabled false hides
            // it.
            if (isAwaitingCome(voiceUserEntity) || voiceUserEntity.isOfflineInVoice || isSelf() || !hasManageRight()
                || !((channelInfoEntity.isVoicePatternFree && cardViewModel.micEnabled)
                        || (channelInfoEntity.isVoicePatternSort || channelInfoEntity.isVoicePatternSocial) && voiceUserEntity.micSortStatus == 3)
            ) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                if (voiceUserEntity.isCloseMic && !isSelf()) {
                    setMenuName(R.string.userCardDialog_menuAllowStatement)  //允许发言
                    setMenuIcon(R.drawable.microphone_on)
                    setMenuIconTint(DataR.color.text_second_primary_2)
                } else {
                    setMenuName(R.string.userCardDialog_menuBanStatement)
                    setMenuIcon(R.drawable.microphone_off) //禁言icon
                    setMenuIconTint(DataR.color.text_second_primary_2)
                }
            }
        }

        // Seat control exists only in sort and social patterns, for managers viewing another
        // online user who is not an awaiting guest.
        vb.menuReport.apply {
            if (isAwaitingCome(voiceUserEntity) || voiceUserEntity.isOfflineInVoice
                || !(channelInfoEntity.isVoicePatternSort || channelInfoEntity.isVoicePatternSocial) || isSelf() || !hasManageRight()
            ) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // A status outside 1 to 3 leaves the menu visible with whatever label it already
                // had.
                when (voiceUserEntity.micSortStatus) {
                    1 -> {
                        setMenuName(R.string.userCardDialog_micUp)
                        setMenuNameColor(DataR.color.common_green)
                        setMenuIcon(R.drawable.mic_up_small)
                        setMenuIconTint(DataR.color.common_green)
                    }

                    2 -> {
                        setMenuName(R.string.userCardDialog_agreeUp)
                        setMenuNameColor(DataR.color.common_green)
                        setMenuIcon(R.drawable.mic_up_small)
                        setMenuIconTint(DataR.color.common_green)
                    }

                    3 -> { //当前麦上用户
                        setMenuName(R.string.userCardDialog_micDown)
                        setMenuNameColor(R.color.common_red)
                        setMenuIcon(R.drawable.img_mic_down)
                        setMenuIconTint(R.color.common_red)
                    }
                }
            }
        }

        vb.menuBlock.apply {
            // Mic-permission control is limited to the free pattern, under the same manager, self,
            // online and awaiting-guest checks.
            if (isAwaitingCome(voiceUserEntity) || voiceUserEntity.isOfflineInVoice || !channelInfoEntity.isVoicePatternFree || isSelf() || !hasManageRight()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                // Labels show the action to take, so an enabled user is offered the ban and a
                // disabled one the permit.
                if (cardViewModel.micEnabled) {
                    setMenuName("禁止开麦")
                    setMenuNameColor(DataR.color.common_red)
                    setMenuIcon(R.drawable.microphone_off)
                    setMenuIconTint(DataR.color.common_red)
                } else {
                    setMenuName("允许开麦")
                    setMenuNameColor(DataR.color.text_primary)
                    setMenuIcon(R.drawable.microphone_on)
                    setMenuIconTint(DataR.color.text_second_primary_2)
                }
            }
        }

        // Moving needs admin or guest-manager rights and an online user who is not the viewer and
        // not an awaiting guest.
        if (isAwaitingCome(voiceUserEntity) || voiceUserEntity.isOfflineInVoice || isSelf() || !canMoveUser()) {
            vb.menuHelp.visibility = View.GONE //用户自己不能转移自己
        } else {
            vb.menuHelp.visibility = View.VISIBLE
        }

        // Removal follows the same rules as moving, but requires hasManageRight instead of
        // canMoveUser.
        if (isAwaitingCome(voiceUserEntity) || voiceUserEntity.isOfflineInVoice || isSelf() || !hasManageRight()) {
            vb.sectionLayout.visibility = View.GONE
        } else {
            vb.sectionLayout.visibility = View.VISIBLE
        }

        // 设置昵称
        if (isSelf()) {
            // For one's own card, guest or mic rights show the nickname menu. For anyone else only
            // mic rights count.
            if (!( canManageGuests() || canManageMic()) ) {
                vb.menuSettings.visibility = View.GONE
            } else {
                vb.menuSettings.visibility = View.VISIBLE
            }
        } else if ( canManageMic()) {
            vb.menuSettings.visibility = View.VISIBLE
        } else {
            vb.menuSettings.visibility = View.GONE
        }

    }

    /**
     * Renders the profile from the voice-state entity and the loaded profile info, then sets which
     * gift, light and guest entries show. It runs again after events, toggles and channel
     * refreshes.
     */
    internal fun updateUserInfo() {
        val uid = AccountManager.currentUid
        // Avatar and nickname are picked relative to the viewer's uid, so the same entity can show
        // differently to different accounts.
        val imageUrl = voiceUserEntity.getShowAvatarUrl(uid)

        val isNftHeadShape: Boolean = voiceUserEntity.isNft
        ThumbnailUrlLoader.loadMultiImageTyped(
            imageUrl, vb.multiImageView,
            isNftHeadShape, false
        )

        val nickName = voiceUserEntity.getShowNickName(uid)
        vb.fancyColorText.setText(StringUtils.nullToEmpty(nickName))
        val applied = ColorUtils.applyFancyColor(
            vb.fancyColorText,
            voiceUserEntity.fancyColor
        )
        // When no fancy color applies, the plain color field is parsed, with text_primary as the
        // fallback.
        if (!applied) {
            ColorUtils.parseColorOrRes(
                voiceUserEntity.color,
                DataR.color.text_primary
            )
                .also { vb.fancyColorText.setTextColor(it) }
        }
        val level = voiceUserEntity.level
        // A level of 0 or less hides the level view.
        if (level <= 0) {
            vb.islandLevelView.visibility = View.GONE
        } else {
            vb.islandLevelView.visibility = View.VISIBLE
            vb.islandLevelView
                .bindLevel(
                    cardViewModel.liveId,
                    voiceUserEntity.level,
                    voiceUserEntity.uid
                )
        }
        val inUsePoapInfo = voiceUserEntity.inUsePoapInfo
        if (null != inUsePoapInfo) {
            vb.iconImage.visibility = View.VISIBLE
            ImageLoader.loadWithCenterOptions(
                mContext,
                inUsePoapInfo.poapImageUrl,
                vb.iconImage
            )
        } else {
            vb.iconImage.visibility = View.GONE
        }
        // Until the profile loads, the signature and social card keep their current visibility.
        // Only a loaded profile shows or hides them.
        val userInfo = cardViewModel.userInfo
        if (null != userInfo) {

            val user = userInfo.user
            // A null or empty signature hides the folding text.
            if (!TextUtils.isEmpty(user?.sign)) {

                vb.foldText.setText(StringUtils.nullToEmpty(user?.sign))
                vb.foldText.visibility = View.VISIBLE
            } else {
                vb.foldText.visibility = View.GONE
            }

            val socialCard = userInfo.extInfo?.socialCard
            if (null != socialCard) {
                vb.friendCardView.bindCard(socialCard)
                vb.friendCardView.visibility = View.VISIBLE
            } else {
                vb.friendCardView.visibility = View.GONE
            }
        }

        // 岛屿开启礼物功能时显示送礼
        val isReceiveGift = mLiveMgr.getLiveChannelData()?.island?.isGiftsOpen == true
        // Gifting shows only when the island explicitly has gifts open. Missing channel data hides
        // it.
        vb.contentLayout.visibility = if (isReceiveGift) View.VISIBLE else View.GONE

        // 点亮功能开启且不是自己时显示
        val openSvc = mLiveMgr.lightOnHelper?.activated == true
        // Lighting is hidden on one's own card and whenever the light-on helper is missing or
        // inactive.
        if (!openSvc || isSelf()) {
            vb.menuAbout.visibility = View.GONE
        } else {
            vb.menuAbout.visibility = View.VISIBLE
            // An unknown light state counts as off, so the title offers to light.
            val isLightState =
                mLiveMgr.lightOnHelper?.isLightOn(voiceUserEntity.uid) ?: false
            vb.titleText.setText(
                getString(if (isLightState) R.string.island_lightStreamOneT0OneOff else R.string.island_lightStreamOneT0OneOn)
            )
        }

        if (!canOperate) {
            vb.menuShare.visibility = View.GONE
        } else {
            // 用户已是嘉宾时隐藏设置嘉宾按钮
            val guestsListHelper = mLiveMgr.guestsListHelper
            // A missing guest helper or an existing guest hides the add-guest entry.
            vb.menuShare.visibility =
                if (guestsListHelper == null || guestsListHelper.containsGuest(voiceUserEntity.uid))
                View.GONE else View.VISIBLE
        }
    }

    /**
     * Changes the user's speaking permission but keeps this card open. On success it re-queries
     * through kickUser instead of changing micEnabled directly.
     */
    internal fun setUserMicEnable(enable: Boolean) {
        cardViewModel.changeUserSpeakPermissions(
            voiceUserEntity.uid, enable
        ) {
            when (it) {
                is ApiSuccessResponse -> {
                    // Re-query so micEnabled and, through permissionLiveData, the menu reflect
                    // the change.
                    kickUser()
                }
                is ApiFailedResponse -> {
                    ToastUtils2.show(it.errorMsg)
                }
            }
        }
    }

    private fun applyPermissions() {
        // Each flag below is reassigned from the bits, so a refresh can take rights away as well
        // as grant them.
        permissionHelper.setBitsFromString(channelInfoEntity.permission)
        isAdmin = permissionHelper.hasBit8()
        isChannelAdmin = permissionHelper.hasBit262144()
        isGuestManager = permissionHelper.hasBit524288()
        // Guest setup is allowed for admins or when bit 1 or bit 2 is set.
        canOperate = (isAdmin || permissionHelper.hasBit1() || permissionHelper.hasBit2())
    }

    companion object FACTORY {

        /**
         * Builds the dialog with its four values stored under the same keys that initData reads.
         * Callers must create the dialog here so those lateinit fields get set.
         */
        fun newInstance(liveId:Long,
                        voiceChannelId: Long,
                        userEntity: IsLiveVoiceStateEntity,
                        channelEntity: IslandChannelEntity
        ): IsChannelUserCardDialog {
            val userCardDialog = IsChannelUserCardDialog()
            val args = Bundle()
            args.putLong("is_island_id", liveId)
            args.putLong("is_channel_id", voiceChannelId)
            args.putSerializable("extra_voice_channel_user", userEntity)
            args.putSerializable("is_channel", channelEntity)
            userCardDialog.arguments = args
            return userCardDialog
        }
    }

}
