/*
 * Gives the voice-channel code one place to call the live-channel HTTP endpoints. Each suspend
 * method forwards its arguments unchanged to one method of a Retrofit-built service and wraps that
 * call in executeHttp from BaseRepository, so every result comes back as an ApiResponse of that
 * endpoint's entity type. Two service instances are held, each created on first use. Only
 * operateApplyMic goes through the general service; the rest use the voice service. For callers
 * outside a coroutine, nine of the calls also have a Block variant that runs the suspend version
 * inside runBlocking and returns its ApiResponse directly.
 */
package com.seldetia.app.logic

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.IsChannelQuitResultEntity
import com.seldetia.app.data.entity.island.channel.JoinIslandChannelResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.entity.island.live.VoiceUserPermissionEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.IsLiveLogicService
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository
import kotlinx.coroutines.runBlocking

class IsLiveLogicServiceRepository : BaseRepository() {

    /**
     * Created on first access from RetrofitClient.voiceService and reused afterwards; Kotlin's
     * default lazy mode synchronizes that first initialization, so concurrent first calls still
     * share one instance.
     */
    private val mService: IsLiveLogicService by lazy {
        RetrofitClient.voiceService
    }

    /**
     * General service taken from RetrofitClient.service; in this class only operateApplyMic reads
     * it, so none of the other endpoints depend on it.
     */
    private val mApiService: ApiServiceMvvm by lazy {
        RetrofitClient.service
    }

    /**
     * Sends the operator's decision on another user's mic application through the general service
     * rather than the voice service; status goes out as given, with no range check in this class.
     */
    suspend fun operateApplyMic(
        channelId: Long,
        applyUserId: Long,
        operateUserId: Long,
        status: Int
    ): ApiResponse<EmptyResultEntity> {
        return executeHttp {
            mApiService.operateApplyMic(
                channelId,
                applyUserId,
                operateUserId,
                status
            )
        }
    }



    suspend fun isLiveKick(channelId: Long, userId: Long): ApiResponse<IsLiveResultEntity> {
        return executeHttp {
            mService.isLiveKick(channelId, userId)
        }
    }

    /**
     * All four arguments go to the endpoint unchanged; this class neither validates size nor
     * filters by nickName itself, and the rows come back wrapped in CommonListResultEntity.
     */
    suspend fun isLiveUserList(
        channelId: Long,
        context: String,
        size: Int,
        nickName: String
    ): ApiResponse<CommonListResultEntity<IsLiveVoiceStateEntity>> {
        return executeHttp {
            mService.isLiveUserList(channelId, context, size, nickName)
        }
    }

    /**
     * Both channelId and map may be null and are handed on unchanged; nothing here checks them
     * before the request is made.
     */
    suspend fun islandChannelJoin(
        channelId: Long?,
        map: Map<String, String>?
    ): ApiResponse<JoinIslandChannelResultEntity> {
        return executeHttp {
            mService.islandChannelJoin(channelId, map)
        }
    }

    suspend fun islandChannelQuit(channelId: Long?): ApiResponse<IsChannelQuitResultEntity> {
        return executeHttp {
            mService.islandChannelQuit(channelId)
        }
    }

    suspend fun inviteUserMicSort(
        channelId: Long,
        uid: Long
    ): ApiResponse<EmptyDataEntity?> {
        return executeHttp {
            mService.inviteUserMicSort(channelId, uid)
        }
    }

    suspend fun refuseOpenMic(
        channelId: Long,
        userId: Long
    ): ApiResponse<EmptyDataEntity?> {
        return executeHttp {
            mService.refuseOpenMic(channelId, userId)
        }
    }

    /**
     * Makes one keep-alive request per call; this class does no scheduling, so repeating it is
     * left to whoever calls it.
     */
    suspend fun isLiveKeepAlive(channelId: Long): ApiResponse<EmptyDataEntity?> {
        return executeHttp {
            mService.isLiveKeepAlive(channelId)
        }
    }


    suspend fun isLiveRecentlyState(): ApiResponse<IsLiveResultEntity> {
        return executeHttp {
            mService.isLiveRecentlyState()
        }
    }

    suspend fun queryUserChannelPermission(
        islandId: Long,
        channelId: Long,
        userId: Long
    ): ApiResponse<VoiceUserPermissionEntity> {
        return executeHttp {
            mService.queryUserChannelPermission(islandId, channelId, userId)
        }
    }

    suspend fun isLiveSetSpeakerStatus(
        channelId: Long,
        userId: Long,
        status: Int
    ): ApiResponse<IsLiveResultEntity> {
        return executeHttp {
            mService.isLiveSetSpeakerStatus(channelId, userId, status)
        }
    }

    suspend fun isLiveSetMicStatus(
        channelId: Long,
        userId: Long,
        status: Int
    ): ApiResponse<IsLiveResultEntity> {
        return executeHttp {
            mService.isLiveSetMicStatus(channelId, userId, status)
        }
    }

    suspend fun setOpenMicInvited(
        islandId: Long,
        channelId: Long,
        userId: Long
    ): ApiResponse<EmptyDataEntity?> {
        return executeHttp {
            mService.setOpenMicInvited(islandId, channelId, userId)
        }
    }

    suspend fun isLiveMoveChannelApply(
        islandId: Long,
        channelId: Long,
        uid: Long,
        targetChannelId: Long
    ): ApiResponse<EmptyDataEntity?> {
        return executeHttp {
            mService.isLiveMoveChannelApply(islandId, channelId, uid, targetChannelId)
        }
    }

    suspend fun changeUserSpeakPermissions(
        islandId: Long,
        channelId: Long,
        userId: Long,
        type: Int
    ): ApiResponse<EmptyDataEntity?> {
        return executeHttp {
            mService.changeUserSpeakPermissions(islandId, channelId, userId, type)
        }
    }

    /**
     * Each Block method blocks the calling thread with runBlocking until the suspend call,
     * including its executeHttp wrapping, finishes. It then returns the same ApiResponse the
     * suspend version would.
     */
    fun operateApplyMicBlock(
        channelId: Long,
        applyUserId: Long,
        operateUserId: Long,
        status: Int
    ): ApiResponse<EmptyResultEntity> = runBlocking {
        operateApplyMic(channelId, applyUserId, operateUserId, status)
    }

    fun isLiveKeepAliveBlock(
        channelId: Long
    ): ApiResponse<EmptyDataEntity?> = runBlocking {
        isLiveKeepAlive(channelId)
    }

    /**
     * Unlike isLiveUserList, this variant takes no nickName and always passes an empty string in
     * its place.
     */
    fun isLiveUserListBlock(
        channelId: Long,
        context: String,
        size: Int
    ): ApiResponse<CommonListResultEntity<IsLiveVoiceStateEntity>> = runBlocking {
        isLiveUserList(channelId, context, size, "")
    }

    fun isLiveRecentlyStateBlock(): ApiResponse<IsLiveResultEntity> = runBlocking {
        isLiveRecentlyState()
    }

    fun isLiveSetMicStatusBlock(
        channelId: Long,
        userId: Long,
        status: Int
    ): ApiResponse<IsLiveResultEntity> = runBlocking {
        isLiveSetMicStatus(channelId, userId, status)
    }

    fun isLiveSetSpeakerStatusBlock(
        channelId: Long,
        userId: Long,
        status: Int
    ): ApiResponse<IsLiveResultEntity> = runBlocking {
        isLiveSetSpeakerStatus(channelId, userId, status)
    }

    fun refuseOpenMicBlock(
        channelId: Long,
        userId: Long
    ): ApiResponse<EmptyDataEntity?> = runBlocking {
        refuseOpenMic(channelId, userId)
    }

    /**
     * As in islandChannelJoin, a null channelId or map is forwarded to the service unchanged.
     */
    fun islandChannelJoinBlock(
        channelId: Long?,
        map: Map<String, String>?
    ): ApiResponse<JoinIslandChannelResultEntity> = runBlocking {
        islandChannelJoin(channelId, map)
    }

    /**
     * Last of the Block variants; kick, invite, permission-query, move and speak-permission calls
     * have no blocking form here and must be called from a coroutine.
     */
    fun islandChannelQuitBlock(channelId: Long?): ApiResponse<IsChannelQuitResultEntity> = runBlocking {
        islandChannelQuit(channelId)
    }
}
