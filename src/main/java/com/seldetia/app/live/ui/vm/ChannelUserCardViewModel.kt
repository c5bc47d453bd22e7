/*
 * Backs a user card in a live channel: each public method wraps one repository request in
 * launchWithLoading. Results either go straight to the caller's callback or are published through
 * userInfoLiveData and permissionLiveData for observers. liveId and channelId are shared by every
 * request, so the owner must set them before calling any method.
 */
package com.seldetia.app.live.ui.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity
import com.seldetia.app.data.entity.island.live.VoiceUserPermissionEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.logic.IsLiveLogicServiceRepository
import com.seldetia.app.logic.IslandServiceRepository
import com.seldetia.app.user.mine.UserServiceRepository

/**
 * 频道用户卡片 ViewModel
 */
class ChannelUserCardViewModel : BaseViewModel() {
    /**
     * Both IDs start at 0 and are read inside each request lambda, not captured as arguments, so a
     * request uses whatever values the properties hold when the lambda runs.
     */
    var liveId: Long = 0
    var channelId: Long = 0
    var micEnabled = false

    var userInfo: UserInfoResultEntity? = null
    /**
     * Each repository is built lazily on first use and kept for the life of this ViewModel.
     */
    private val liveRepository: IsLiveLogicServiceRepository by lazy {
        IsLiveLogicServiceRepository()
    }
    private val userRepository: UserServiceRepository by lazy {
        UserServiceRepository()
    }
    private val islandRepository: IslandServiceRepository by lazy {
        IslandServiceRepository()
    }
    /**
     * Only getUserInfo and queryUserChannelPermission write these; the other operations report
     * through callbacks instead.
     */
    val userInfoLiveData = StateLiveData<UserInfoResultEntity>()
    val permissionLiveData = StateLiveData<VoiceUserPermissionEntity>()

    /**
     * 修改用户发言权限
     */
    fun changeUserSpeakPermissions(
        userId: Long,
        agreeOpenMic: Boolean,
        resultCallback: (ApiResponse<EmptyDataEntity?>) -> Unit
    ) {
        launchWithLoading({
            liveRepository.changeUserSpeakPermissions(
                liveId,
                channelId,
                userId,
                if (agreeOpenMic) 0 else 1
            )
        }, resultCallback)
    }

    /**
     * 获取用户资料信息
     */
    fun getUserInfo(uid: Long) {
        launchWithLoading({
            // liveId is sent with the uid, so the fetched profile is scoped to the current live
            // session.
            userRepository.getUserInfo(uid, liveId)
        }, {
            userInfoLiveData.setValue(it)
        })
    }


    /**
     * 邀请用户上麦
     */
    fun inviteUserMicSort(uid: Long, resultCallback: (ApiResponse<EmptyDataEntity?>) -> Unit) {
        // Only channelId and uid are sent here; liveId is not.
        launchWithLoading({liveRepository.inviteUserMicSort(channelId, uid)}, resultCallback)
    }


    /**
     *   踢出直播间用户
     */
    fun kickUser(userId: Long, resultCallback: (ApiResponse<IsLiveResultEntity>) -> Unit) {
        launchWithLoading({liveRepository.isLiveKick(channelId, userId)}, resultCallback)
    }

    /**
     * 申请将用户移动到目标频道
     */
    fun moveLiveUserChannelApply(targetChannelId: Long,uid: Long, resultCallback: (ApiResponse<EmptyDataEntity?>) -> Unit) {
        // targetChannelId comes first in this method's parameters but is passed last, after the
        // current channelId.
        launchWithLoading({liveRepository.isLiveMoveChannelApply(liveId,channelId,uid,targetChannelId)}, resultCallback)
    }


    /**
     * 麦序用户管理（同意、拒绝）
     */
    fun operateApplyMic(
        applyUserId: Long,
        operateUserId: Long,
        status: Int,
        resultCallback: (ApiResponse<EmptyResultEntity>) -> Unit
    ) {
        launchWithLoading({
            // status is forwarded unchanged, so the caller supplies the code for accept or reject.
            liveRepository.operateApplyMic(channelId, applyUserId, operateUserId, status)
        }, resultCallback)
    }

    /**
     * 查询用户频道权限
     */
    fun queryUserChannelPermission(userId: Long) {
        launchWithLoading({
            liveRepository.queryUserChannelPermission(liveId, channelId, userId)
        }, {
            permissionLiveData.setValue(it)
        })
    }

    /**
     *   设置接麦开关
     */
    fun setMicStatus(userId: Long,isOpen:Boolean, resultCallback: (ApiResponse<IsLiveResultEntity>) -> Unit) {
        // The mapping here is direct (isOpen = true sends 1), the reverse of
        // changeUserSpeakPermissions.
        launchWithLoading({liveRepository.isLiveSetMicStatus(channelId, userId,if(isOpen) 1 else 0)}, resultCallback)
    }
    /**
     *   邀请开麦在线连麦用户
     */
    fun setOpenMicInvited(userId: Long, resultCallback: (ApiResponse<EmptyDataEntity?>) -> Unit) {
        // Sends the same liveId, channelId and userId triple as queryUserChannelPermission.
        launchWithLoading({liveRepository.setOpenMicInvited(liveId,channelId,userId)}, resultCallback)
    }
}
