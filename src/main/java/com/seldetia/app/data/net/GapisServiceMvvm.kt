/*
 * Declares invite and publishing endpoints on the GAPIS host as suspending Retrofit calls that
 * return ApiResponse wrappers. Every method is a form-encoded POST, so each Kotlin argument
 * becomes a named form field written out as text. Most calls need only islandId. The history list
 * adds queryUid, a pageToken cursor and a page size, and the two publishing calls pass a whole map
 * of fields. Transport failures and non-2xx HTTP statuses come back as exceptions thrown from the
 * suspend call, not as ApiResponse values.
 */
package com.seldetia.app.data.net

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.channel.ResponseStatusEntity
import com.seldetia.app.data.entity.island.CommonOperateStatus
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.InviteFeatureStatus
import com.seldetia.app.data.entity.island.InviteHistoryExport
import com.seldetia.app.data.entity.island.IsPostDetailEntity
import com.seldetia.app.data.entity.island.UserInviteHistory
import com.seldetia.app.data.entity.island.UserInviteInfo
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GapisServiceMvvm {

    /**
     * 获取公会邀请函设置
     */
    @FormUrlEncoded
    @POST("/g/v1/island/invite/setting/info")
    suspend fun islandInviteFeatureEnable(@Field("islandId") islandId: Long): ApiResponse<InviteFeatureStatus>

    /**
     * 获取邀请记录列表接口
     */
    @FormUrlEncoded
    @POST("/g/v1/island/invite/history/list")
    suspend fun islandInviteHistory(
        @Field("islandId") islandId: Long,
        @Field("queryUid") uid: Long,
        @Field("pageToken") pageToken: String?,
        @Field("size") size: Int
    ): ApiResponse<CommonListResultEntity<UserInviteHistory>>

    /**
     * 获取邀请记录下载地址
     */
    @FormUrlEncoded
    @POST("/g/v1/island/invite/history/export")
    suspend fun islandInviteHistoryExport(@Field("islandId") islandId: Long): ApiResponse<InviteHistoryExport>

    /**
     * 获取用户邀请信息
     */
    @FormUrlEncoded
    @POST("/g/v1/island/user/invite/info")
    suspend fun getUserInviteInfo(@Field("islandId") islandId: Long): ApiResponse<UserInviteInfo>

    /**
     * 重置邀请记录
     */
    @FormUrlEncoded
    @POST("/g/v1/island/invite/history/reset")
    suspend fun resetInviteHistory(@Field("islandId") islandId: Long): ApiResponse<CommonOperateStatus>

    /**
     * 更改/关闭邀请功能
     */
    @FormUrlEncoded
    @POST("/g/v1/island/invite/setting/op")
    suspend fun islandInviteOp(
        @Field("islandId") islandId: Long,
        @Field("op") op: Int
    ): ApiResponse<CommonOperateStatus>


    /**
     * 设置邀请奖励比例
     */
    @FormUrlEncoded
    @POST("/g/v1/island/invite/setting/set/rewardPercent")
    suspend fun setInviteRewardPercent(
        @Field("islandId") islandId: Long,
        @Field("rewardPercent") rewardPercent: Int
    ): ApiResponse<EmptyResultEntity>

    /**
     * 提交邀请码
     */
    @FormUrlEncoded
    @POST("/g/v1/island/user/submit/invite/code")
    suspend fun submitInviteCode(
        @Field("islandId") islandId: Long,
        @Field("inviteCode") inviteCode: String?
    ): ApiResponse<CommonOperateStatus>

    /**
     * 发布文章
     */
    @FormUrlEncoded
    @POST("/g/v1/article/publish")
    suspend fun isPostPublishV2(@FieldMap hashMap: Map<String, @JvmSuppressWildcards Any?>): ApiResponse<IsPostDetailEntity>

    /**
     * 发送卡片消息
     */
    @FormUrlEncoded
    @POST("/g/v1/message/card/interact")
    suspend fun postCardMsgContent(@FieldMap hashMap: HashMap<String, Any>): ApiResponse<ResponseStatusEntity?>
}
