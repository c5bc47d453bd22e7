/*
 * Declares voice-channel endpoints as suspending Retrofit POSTs returning ApiResponse, built by
 * RetrofitClient against AppConstants.REMOTE_API_HOST. Most operations name their targets in the
 * URL path, filling {channelId}, {userId} and {islandId} from the arguments. Only the form-encoded
 * calls add body fields such as status, type or userId, and calls without form fields send an
 * empty POST body. The user list pages through results with a context cursor and a size, plus an
 * optional query, and a null context or query is left out of the form. HTTP errors arrive as
 * exceptions thrown from the suspend call.
 */
package com.seldetia.app.data.net

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IsChannelQuitResultEntity
import com.seldetia.app.data.entity.island.channel.JoinIslandChannelResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.entity.island.live.VoiceUserPermissionEntity
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Several arguments go out under wire names that differ from their Kotlin names. In
 * setOpenMicInvited, op is sent as the userId field. In isLiveMoveChannelApply, op is sent as
 * fromChannelId while toChannelId fills {channelId}. In isLiveSetSpeakerStatus, fromChannelId
 * fills {channelId}. islandChannelJoin and islandChannelQuit accept a nullable channelId, but
 * Retrofit throws IllegalArgumentException before sending if a path value is null.
 * islandChannelJoin also needs a non-null params map with no null values. Ids are inserted as
 * decimal text: channelId 42 and userId 7 give /island/v3/channels/42/voice/users/7/kick.
 */
interface IsLiveLogicService {

    /**
     * 获取麦上用户列表
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/voice/users")
    suspend fun isLiveUserList(
        @Field("channelId") channelId: Long,
        @Field("context") context: String?,
        @Field("size") size: Int,
        @Field("query") query: String?
    ): ApiResponse<CommonListResultEntity<IsLiveVoiceStateEntity>>

    /**
     * MVVM 频道语音保活
     */
    @POST("/island/channel/{channelId}/voice/keepAlive")
    suspend fun isLiveKeepAlive(@Path(value = "channelId") channelId: Long): ApiResponse<EmptyDataEntity?>

    /**
     * MVVM 踢出麦下
     */
    @POST("/island/v3/channels/{channelId}/voice/users/{userId}/kick")
    suspend fun isLiveKick(
        @Path(value = "channelId") channelId: Long,
        @Path(value = "userId") userId: Long
    ): ApiResponse<IsLiveResultEntity>

    /**
     * MVVM 邀请用户排麦
     */
    @POST("/island/v4/channels/{channelId}/voice/invite/users/{userId}/mic-sort")
    suspend fun inviteUserMicSort(
        @Path(value = "channelId") channelId: Long,
        @Path(value = "userId") userId: Long
    ): ApiResponse<EmptyDataEntity?>

    /**
     * MVVM 拒绝麦下用户上麦
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/voice/refuse/mic")
    suspend fun refuseOpenMic(@Path(value = "channelId") channelId: Long,
                              @Field(value = "userId") userId: Long): ApiResponse<EmptyDataEntity?>

    /**
     * MVVM 邀请用户上麦
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/voice/invite/mic")
    suspend fun setOpenMicInvited(
        @Field(value = "islandId") islandId: Long,
        @Path(value = "channelId") channelId: Long,
        @Field(value = "userId") op: Long
    ): ApiResponse<EmptyDataEntity?>

    /**
     * MVVM 设置麦克风状态
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/voice/users/{userId}/switch-mic")
    suspend fun isLiveSetMicStatus(
        @Path(value = "channelId") channelId: Long,
        @Path(value = "userId") userId: Long,
        @Field(value = "status") status: Int
    ): ApiResponse<IsLiveResultEntity>

    /**
     * MVVM 设置扬声器状态
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/voice/users/{userId}/switch-spk")
    suspend fun isLiveSetSpeakerStatus(
        @Path(value = "channelId") fromChannelId: Long,
        @Path(value = "userId") userId: Long,
        @Field(value = "status") status: Int
    ): ApiResponse<IsLiveResultEntity>

    /**
     * MVVM 快速移动频道确认
     */
    @POST("/island/v4/islands/{islandId}/voice/move/channels/{channelId}")
    suspend fun isLiveMoveChannelConfirm(
        @Path(value = "islandId") islandId: Long,
        @Path(value = "channelId") toChannelId: Long
    ): ApiResponse<EmptyDataEntity?>

    /**
     * MVVM 快速移动频道
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/{islandId}/voice/move/users/{userId}/channels/{channelId}/apply")
    suspend fun isLiveMoveChannelApply(
        @Path(value = "islandId") islandId: Long,
        @Field(value = "fromChannelId") op: Long,
        @Path(value = "userId") userId: Long,
        @Path(value = "channelId") toChannelId: Long
    ): ApiResponse<EmptyDataEntity?>

    /**
     * MVVM 最近是否开启麦克风/音量
     */
    @POST("/island/channel/recentlyVoiceStatus")
    suspend fun isLiveRecentlyState(): ApiResponse<IsLiveResultEntity>

    /**
     * MVVM 加入频道
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/join")
    suspend fun islandChannelJoin(
        @Path(value = "channelId") channelId: Long?,
        @FieldMap params: Map<String, String>?
    ): ApiResponse<JoinIslandChannelResultEntity>

    /**
     * MVVM 退出频道
     */
    @POST("/island/v3/channels/{channelId}/exit")
    suspend fun islandChannelQuit(@Path(value = "channelId") channelId: Long?): ApiResponse<IsChannelQuitResultEntity>

    /**
     * MVVM 查询频道用户权限
     */
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/user/{userId}/permissions")
    suspend fun queryUserChannelPermission(
        @Path(value = "islandId") islandId: Long,
        @Path(value = "channelId") channelId: Long,
        @Path(value = "userId") userId: Long
    ): ApiResponse<VoiceUserPermissionEntity>

    /**
     * MVVM 设置用户发言权限
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/user/{userId}/permissions/speak")
    suspend fun changeUserSpeakPermissions(
        @Path(value = "islandId") islandId: Long,
        @Path(value = "channelId") channelId: Long,
        @Path(value = "userId") userId: Long,
        @Field(value = "type") type: Int
    ): ApiResponse<EmptyDataEntity?>
}
