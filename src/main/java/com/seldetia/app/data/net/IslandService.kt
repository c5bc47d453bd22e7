/*
 * Declares island, channel, chain NFT, official message, points, gadget and red packet endpoints
 * as suspending Retrofit POSTs that return ApiResponse wrappers. Form-encoded methods send their
 * @Field arguments as named form fields. The rest either fill path placeholders such as
 * {islandId}, {userId} or {gno}, or take no arguments and send an empty POST body. Paged lists use
 * a context cursor with a size, and a null context is left out of the form. HTTP-level failures
 * come back as exceptions thrown from the suspend call.
 */
package com.seldetia.app.data.net

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.ChainNftPlatform
import com.seldetia.app.data.entity.island.IdentityChangeEntity
import com.seldetia.app.data.entity.island.IslandGadgetConfigEntity
import com.seldetia.app.data.entity.island.IslandGameTypeEntity
import com.seldetia.app.data.entity.island.IslandJoinApplyEntity
import com.seldetia.app.data.entity.island.IslandJoinedListPointEntity
import com.seldetia.app.data.entity.island.IslandJoinedListResultEntity
import com.seldetia.app.data.entity.island.IslandPointsSysEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.IslandTypeConfigEntity
import com.seldetia.app.data.entity.island.PoapAirEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultClassifyEntity
import com.seldetia.app.data.entity.island.home.HomepageConfigEntityResult
import com.seldetia.app.data.entity.island.home.HomepageSubscribeEntity
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgEntity
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgResultEntity
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.data.entity.permission.DoUserRolesEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface IslandService {

    /**
     * 修改公会member过期时间
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/roles/editMemberExpireTime")
    suspend fun editMemberExpireTime(
        @Field("islandId") islandId: Long,
        @Field("roleId") roleId: Long,
        @Field("userId") userId: Long,
        @Field("expireTime") expireTime: Long
    ): ApiResponse<IdentityChangeEntity>

    /**
     * MVVM 查询用户链上钱包地址
     */
    @POST("/chain/nft/list-addresses")
    suspend fun queryNftWalletBindList(): ApiResponse<CommonListResultEntity<NftLinkAddressesEntity>>

    /**
     * 获取频道对象信息
     */
    @FormUrlEncoded
    @POST("/island/v5/channels/info")
    suspend fun islandChannelInfo(@Field("channelId") channelId: Long): ApiResponse<IslandChannelResultClassifyEntity>

    /**
     * 查询链平台信息
     */
    @POST("/chain/nft/plats")
    suspend fun chainNftPlatform(): ApiResponse<ChainNftPlatform>

    /**
     * 获取官方消息的最后一条更新
     */
    @POST("/islandOfficialNotify/user/{userId}/message/updateTime")
    suspend fun getOfficialMsgUpdateTime(
        @Path(value = "userId") user_id: Long
    ): ApiResponse<IsOfficialMsgResultEntity>

    /**
     * 分页获取列表
     */
    @FormUrlEncoded
    @POST("/islandOfficialNotify/user/{userId}/messages")
    suspend fun listOfficialMsg(
        @Path(value = "userId") user_id: Long,
        @Field(value = "context") context: String?,
        @Field(value = "size") size: Int
    ): ApiResponse<CommonListResultEntity<IsOfficialMsgEntity>>

    /**
     * 查询是否开启空投活动
     */
    @FormUrlEncoded
    @POST("/poap/getIsOpenAirByChannelId")
    suspend fun getIslandOpenAirDrop(
        @Field("islandId") islandId: Long,
        @Field("channelId") channelId: Long
    ): ApiResponse<PoapAirEntity>

    /**
     * 列出申请加入列表
     */
    @FormUrlEncoded
    @POST("/island/v4/members/join/apply")
    suspend fun islandApplyJoinList(@Field(value = "size") size: Int,
                                    @Field(value = "context") context: String?): ApiResponse<CommonListResultEntity<IslandJoinApplyEntity>>

    /**
     * 用户角色列表
     */
    @POST("/island/v3/islands/{islandId}/members/{userId}/roles")
    suspend fun islandUserRoleList(
        @Path(value = "islandId") islandId: Long,
        @Path(value = "userId") userId: Long
    ): ApiResponse<DoUserRolesEntity>

    /**
     * 获取公会信息
     */
    @POST("/island/v3/islands/{islandId}")
    suspend fun getIslandInfo(@Path(value = "islandId") islandId: Long): ApiResponse<IslandResultEntity>

    /**
     * 获取公会信息---通过Gno
     */
    @POST("/island/v3/islands/gno/{gno}")
    suspend fun islandInfoByGNo(@Path(value = "gno") gno: Long?): ApiResponse<IslandResultEntity>

    /**
     * 获取模块游戏类型列表
     */
    @FormUrlEncoded
    @POST("/gamelib/platform/types")
    suspend fun islandGameTypeList(@Field("fromDiscover") fromDiscover: String?): ApiResponse<CommonListResultEntity<IslandGameTypeEntity>>

    /**
     * 查询所有类型的接口
     */
    @POST("/island/typeConfig")
    suspend fun islandTypeConfig(): ApiResponse<IslandTypeConfigEntity>

    /**
     * 获取已加入的公会信息
     */
    @POST("/island/v3/user/@me/islands")
    suspend fun islandJoinedList(): ApiResponse<IslandJoinedListResultEntity>

    /**
     * 获取已加入的公会红点信息
     */
    @POST("/island/v3/user/@me/islands/sync-red-point")
    suspend fun islandJoinedListPoint(): ApiResponse<CommonListResultEntity<IslandJoinedListPointEntity>>

    /**
     * 获取积分系统接口
     */
    @FormUrlEncoded
    @POST("/dodo/points/base-info")
    suspend fun islandPointsConfig(@Field("islandId") islandId: Long): ApiResponse<IslandPointsSysEntity>

    /**
     * 获取小物件模块数据
     */
    @FormUrlEncoded
    @POST("/island/getGadgetEndpoint")
    suspend fun islandGadgetEndpoint(@Field("gadgetId") gadgetId: Int?): ApiResponse<IslandGadgetConfigEntity>

    /**
     * 获取频道首页父级频道列表
     */
    @FormUrlEncoded
    @POST("/island/v4/page/data/by-island")
    suspend fun getIslandHomePageChannels(@Field("islandId") islandId: Long): ApiResponse<HomepageConfigEntityResult>

    /**
     * 获取频道首页订阅频道列表
     */
    @FormUrlEncoded
    @POST("/island/v5/islands/subscription/channels")
    suspend fun getIslandHomePageSubscribeChannels(@Field("islandId") islandId: Long): ApiResponse<CommonListResultEntity<HomepageSubscribeEntity>>

    /**
     * 领取红包详情
     */
    @FormUrlEncoded
    @POST("/redpacket/info")
    suspend fun redPacketDetail(
        @Field("islandId") islandId: Long,
        @Field("channelId") channelId: Long,
        @Field("redPackId") redPackId: Long,
        @Field("pn") pn: Int,
        @Field("ps") ps: Int
    ): ApiResponse<RedPacketDetailEntity>
}
