/*
 * Declares the HTTP endpoints for Retrofit. Retrofit turns each suspend method into a request, and
 * the app gets the decoded body wrapped in an ApiResponse of the named entity type. Most methods
 * are form-encoded POSTs: @Field arguments and @FieldMap entries become body pairs, and @Path
 * arguments are placed into the URL template. Methods with no body arguments, and the three GET
 * methods, omit @FormUrlEncoded, because Retrofit rejects a form-encoded method that has no
 * fields. Paths that begin with a slash resolve from the host root. The few without one, such as
 * api/sms, resolve relative to the base URL's path.
 */
package com.seldetia.app.data.net

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ClientConfigEntity
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.StatusEntity
import com.seldetia.app.data.entity.ac.IdNameEntity
import com.seldetia.app.data.entity.ac.IsManageLogEntity
import com.seldetia.app.data.entity.ac.UserFilterEntity
import com.seldetia.app.data.entity.channelvoice.invitegroup.UserApplyMicListResultEntity
import com.seldetia.app.data.entity.island.AccountVerifiedEntity
import com.seldetia.app.data.entity.island.AccountVerifiedInfoEntity
import com.seldetia.app.data.entity.island.AccountVerifiedResult
import com.seldetia.app.data.entity.island.ChainNftPlatform
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.IsPostListEntity
import com.seldetia.app.data.entity.island.IsPunishmentPublicityEntity
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity
import com.seldetia.app.data.entity.island.IslandActivityEntity
import com.seldetia.app.data.entity.island.IslandGiftsShareRatio
import com.seldetia.app.data.entity.island.IslandGiftsSysStatusResp
import com.seldetia.app.data.entity.island.IslandHealthScore
import com.seldetia.app.data.entity.island.IslandHealthScoreRecord
import com.seldetia.app.data.entity.island.IslandJoinedListResultEntity
import com.seldetia.app.data.entity.island.IslandMemberEntity
import com.seldetia.app.data.entity.island.IslandMouldEntity
import com.seldetia.app.data.entity.island.IslandRecommendEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.RsaKeysEntity
import com.seldetia.app.data.entity.island.active.ActiveRegisterInfoEntityWrapper
import com.seldetia.app.data.entity.island.active.ActiveUserListEntity
import com.seldetia.app.data.entity.island.channel.ComplainCountEntity
import com.seldetia.app.data.entity.island.channel.ComplainType
import com.seldetia.app.data.entity.island.channel.ComplainVerifyConfigEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelClassifyEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultClassifyEntity
import com.seldetia.app.data.entity.island.channelvoice.ChannelLightOnStatusEntity
import com.seldetia.app.data.entity.island.channelvoice.ConfigMakeFriendEntity
import com.seldetia.app.data.entity.island.channelvoice.ExploreQuestionEntityWrapper
import com.seldetia.app.data.entity.island.channelvoice.GuestsChangeResultEntity
import com.seldetia.app.data.entity.island.channelvoice.GuestsListResultEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnReceiveEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnSummaryEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity
import com.seldetia.app.data.entity.island.channelvoice.VoiceUserRankEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper
import com.seldetia.app.data.entity.island.friends.FriendCardWechatEntity
import com.seldetia.app.data.entity.island.friends.FriendShipCardStatusEntity
import com.seldetia.app.data.entity.island.friends.SocialCardBaseInfoResultEntity
import com.seldetia.app.data.entity.island.friends.SocialCardFeatureStateResultEntity
import com.seldetia.app.data.entity.island.friends.SocialCardFirstEditConfig
import com.seldetia.app.data.entity.island.friends.SocialCardIslandEntity
import com.seldetia.app.data.entity.island.friends.SocialCardProfileEntityResult
import com.seldetia.app.data.entity.island.friends.SocialCardSampleTextEntity
import com.seldetia.app.data.entity.island.friends.SocialSquareResultEntity
import com.seldetia.app.data.entity.island.friends.SocialSquareUnreadCountEntity
import com.seldetia.app.data.entity.island.friends.SupplementTagEntity
import com.seldetia.app.data.entity.island.friends.SupplementTagEntityResult
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.data.entity.island.friends.VisitorUnreadCountEntity
import com.seldetia.app.data.entity.island.invitegroup.InviteGroupResultEntity
import com.seldetia.app.data.entity.island.invitegroup.IslandAdminListResultEntity
import com.seldetia.app.data.entity.island.manager.GroupAccountResultEntity
import com.seldetia.app.data.entity.island.nft.IslandGeneralNftAccountEntity
import com.seldetia.app.data.entity.island.redpacket.GrabRedPacketEntity
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity
import com.seldetia.app.data.entity.island.setting.IslandPrivacySettingEntity
import com.seldetia.app.data.entity.island.setting.UserPrivacySettingEntity
import com.seldetia.app.data.entity.live.MessageResultEntity
import com.seldetia.app.data.entity.nft.CheckCardOwnedEntity
import com.seldetia.app.data.entity.nft.DigitalCollectionEntity
import com.seldetia.app.data.entity.nft.MetamaskIssueEntity
import com.seldetia.app.data.entity.nft.NftInfoEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.data.entity.nft.NftUserInfoEntity
import com.seldetia.app.data.entity.nft.PoapDetailCandidateEntity
import com.seldetia.app.data.entity.nft.PoapDetailHolderItemEntity
import com.seldetia.app.data.entity.nft.PoapDetailsEntity
import com.seldetia.app.data.entity.nft.PoapItemEntity
import com.seldetia.app.data.entity.nft.PoapServiceEntity
import com.seldetia.app.data.entity.nft.UserWalletListEntity
import com.seldetia.app.data.entity.nft.WalletBindEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity
import com.seldetia.app.data.entity.reward.BillEntity
import com.seldetia.app.data.entity.reward.GiftCountEntity
import com.seldetia.app.data.entity.reward.GiftGiveInfoEntity
import com.seldetia.app.data.entity.reward.OrderStateEntity
import com.seldetia.app.data.entity.reward.RechargePayEntity
import com.seldetia.app.data.entity.reward.RechargePayInfoEntity
import com.seldetia.app.data.entity.reward.UserGiftsEntity
import com.seldetia.app.data.entity.reward.WalletAccountEntity
import com.seldetia.app.data.entity.reward.WithdrawEntity
import com.seldetia.app.data.entity.reward.WithdrawInfoEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiServiceMvvm {
    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("api/sms")
    suspend fun sendSms(
        @FieldMap params: Map<String, String>
    ): ApiResponse<StatusEntity>


    /**
     * 订阅频道
     */
    @FormUrlEncoded
    @POST("/island/v5/subscription/channels/subscribe")
    suspend fun subscribeChannel(
        @Field("channelId") channelId: Long?,
        @Field("subscribeBell") subscribeBell: String?,
        @Field("subscribePeriod") subscribePeriod: Int?,
        @Field("inviteCode") inviteCode: String?
    ): ApiResponse<EmptyResultEntity>

    /** SEI流模式 **/
    @POST("/island/v4/channels/{channelId}/voice/start-send-sei")
    suspend fun startSendSei(@Path("channelId") channelId: Long?): ApiResponse<EmptyDataEntity>

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("user/{otherUid}")
    suspend fun getUserInfo(
        @Path("otherUid") otherUid: Long,
        @Field("islandId") islandId: Long
    ): ApiResponse<UserInfoResultEntity>


    /**
     * 批量解散
     */
    @POST("/island/v4/channels/{channelId}/voice/all/under/mic")
    suspend fun allUnderMic(@Path("channelId") channelId: Long?): ApiResponse<EmptyResultEntity>

    /**
     * 麦序操作
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/voice/users/{userId}/switch-mic-sort")
    suspend fun operateApplyMic(
        @Path("channelId") channelId: Long?,
        @Path("userId") userId: Long?,
        @Field("uid") uid: Long?,
        @Field("status") status: Int?,
    ): ApiResponse<EmptyResultEntity>

    /*
     * 一键拒绝申请
     */
    @POST("/island/v4/channels/{channelId}/voice/refuse/all/apply")
    suspend fun refuseAllApply(
        @Path("channelId") channelId: Long?,
    ): ApiResponse<EmptyResultEntity>

    /**
     * 申请队列接口
     */
    @POST("/island/v4/channels/{channelId}/voice/apply/mic")
    suspend fun queryApplyMicList(
        @Path("channelId") channelId: Long?,
    ): ApiResponse<UserApplyMicListResultEntity>


    /**
     * 查询语音房间配置信息
     */
    @FormUrlEncoded
    @POST("/island/v5/channels/info")
    suspend fun getChannelsInfo(
        @Field("channelId") channelId: Long?,
    ): ApiResponse<IslandChannelClassifyEntity>

    /**
     * 添加用户关注
     */
    @POST("/user/{userId}/follow")
    suspend fun addUserFollow(
        @Path("userId") userId: Long
    ): ApiResponse<Any?>


    /**
     * 查询语音房设置信息
     */
    @FormUrlEncoded
    @POST("/make-friend/config/info")
    suspend fun getMakeFriendConfig(
        @Field("channelId") channelId: Long?,
    ): ApiResponse<ConfigMakeFriendEntity>

    /**
     * 设置语音房设置信息
     */
    @FormUrlEncoded
    @POST("/make-friend/config/set")
    suspend fun setMakeFriendConfig(
        @Field("channelId") channelId: Long?,
        @Field("promotionSquare") promotionSquare: String?,
        @Field("promotionActivity") promotionActivity: String?
    ): ApiResponse<EmptyResultEntity>


    /**
     * 清空打赏数据排行
     */
    @FormUrlEncoded
    @POST("/make-friend/dark-zone/cleanup-data")
    suspend fun cleanupData(
        @Field("channelId") channelId: Long?,
    ): ApiResponse<EmptyResultEntity>


    /**
     * 投诉类型
     */
    @GET("/complaint/types")
    suspend fun queryComplainType(): ApiResponse<List<ComplainType>>

    /**
     * 查询投诉前置配置
     */
    @POST("/complaint/pre")
    suspend fun queryComplainVerifyConfig(): ApiResponse<ComplainVerifyConfigEntity>

    /**
     * 查询投诉数量
     */
    @POST("/complaint/count")
    suspend fun queryComplaintCount(): ApiResponse<ComplainCountEntity>

    /**
     * 投诉接口
     */
    @FormUrlEncoded
    @POST("/complaint")
    suspend fun postComplain(@FieldMap map: Map<String, String>): ApiResponse<EmptyDataEntity>

    /**
     * 获取岛信息
     */
    @POST("/island/v3/islands/{islandId}")
    suspend fun islandInfo(
        @Path("islandId") islandId: Long
    ): ApiResponse<IslandResultEntity>


    /**
     * [查询用户所加入岛数量和上限]
     */
    @POST("/island/v3/user/@me/islands")
    suspend fun queryJoinedIslandList(): ApiResponse<IslandJoinedListResultEntity>

    /**
     * [查询用户管理的岛列表]
     */
    @POST("/island/v4/user/@me/islands/administrator")
    suspend fun queryAdminIslandList(): ApiResponse<IslandAdminListResultEntity>

    /**
     * [视频连麦 邀请]
     */
    @FormUrlEncoded
    @POST("/make-friend/guest/set")
    suspend fun setGuestsList(
        @Field("channelId") channelId: Long?,
        @Field("uids") uids: String?
    ): ApiResponse<GuestsChangeResultEntity>

    /**
     * [视频连麦 获取当前连麦列表]
     */
    @FormUrlEncoded
    @POST("/make-friend/guest/list")
    suspend fun getGuestsList(
        @Field("channelId") channelId: Long?
    ): ApiResponse<CommonListResultEntity<GuestsListResultEntity>>

    /**
     * [语音房点亮]
     */
    @FormUrlEncoded
    @POST("/make-friend/light-on/to-user/on")
    suspend fun lightOnToUser(
        @Field("channelId") channelId: Long?,
        @Field("toUid") toUid: Long?
    ): ApiResponse<LightOnUserEntity>

    /**
     * [语音房取消点亮]
     */
    @FormUrlEncoded
    @POST("/make-friend/light-on/to-user/off")
    suspend fun lightOnToUserOff(
        @Field("channelId") channelId: Long?,
        @Field("toUid") toUid: Long?
    ): ApiResponse<LightOnUserEntity>

    /**
     * [语音房获取自己点亮的列表]
     */
    @FormUrlEncoded
    @POST("/make-friend/light-on/list/from-me")
    suspend fun lightOnListFromMe(
        @Field("channelId") channelId: Long?,
        @Field("size") size: Int?,
        @Field("context") context: String?
    ): ApiResponse<CommonListResultEntity<LightOnUserEntity>>

    /**
     * [语音房批量获取点亮数量]
     */
    @FormUrlEncoded
    @POST("/make-friend/light-on/query/batch-get-light-amount")
    suspend fun batchGetLightAmount(
        @Field("channelId") channelId: Long?,
        @Field("uidList") uidList: String?
    ): ApiResponse<CommonListResultEntity<LightOnReceiveEntity>>


    /**
     * [语音房获取当前所有点亮的列表]
     */
    @FormUrlEncoded
    @POST("/make-friend/light-on/list/from-me/all-current-active")
    suspend fun getAllCurrentActive(
        @Field("channelId") channelId: Long?,
    ): ApiResponse<CommonListResultEntity<LightOnUserEntity>>

    /**
     * [语音房获取给自己点亮的列表]
     */
    @FormUrlEncoded
    @POST("/make-friend/light-on/list/to-myself")
    suspend fun lightOnListToMySelf(
        @Field("channelId") channelId: Long?,
        @Field("size") size: Int?,
        @Field("context") context: String?
    ): ApiResponse<CommonListResultEntity<LightOnUserEntity>>

    /**
     * [语音房主播点亮状态]
     */
    @FormUrlEncoded
    @POST("/make-friend/light-on/phase/state")
    suspend fun getLightOnStatue(
        @Field("channelId") channelId: Long?
    ): ApiResponse<ChannelLightOnStatusEntity>

    /**
     * [语音房主播开启点亮]
     */
    @FormUrlEncoded
    @POST("/make-friend/light-on/phase/start")
    suspend fun startLightOn(
        @Field("channelId") channelId: Long?
    ): ApiResponse<ChannelLightOnStatusEntity>

    /**
     * [语音房主播结束点亮]
     */
    @FormUrlEncoded
    @POST("/make-friend/light-on/phase/stop")
    suspend fun stopLightOn(
        @Field("channelId") channelId: Long?
    ): ApiResponse<ChannelLightOnStatusEntity>

    /**
     * [语音房点亮汇总]
     */
    @FormUrlEncoded
    @POST("/make-friend/light-on/summary")
    suspend fun getLightOnSummary(
        @Field("channelId") channelId: Long?
    ): ApiResponse<LightOnSummaryEntity>

    /**
     * [语音房打赏排行榜]
     */
    @FormUrlEncoded
    @POST("/make-friend/ranking/gift-received")
    suspend fun rankGiftsReceived(
        @Field("channelId") channelId: Long,
        @Field("queryUid") queryUid: Long?,
        @Field("size") size: Int?,
        @Field("context") context: String?
    ): ApiResponse<CommonListResultEntity<VoiceUserRankEntity>>

    /**
     * [语音房送礼辈榜列表]
     */
    @FormUrlEncoded
    @POST("/make-friend/ranking/giving-gift")
    suspend fun rankGiveGifts(
        @Field("channelId") channelId: Long,
        @Field("queryUid") queryUid: Long?,
        @Field("size") size: Int?,
        @Field("context") context: String?
    ): ApiResponse<CommonListResultEntity<VoiceUserRankEntity>>


    /**
     * [语音房点亮助力榜]
     */
    @FormUrlEncoded
    @POST("/make-friend/ranking/light-on")
    suspend fun rankLightOn(
        @Field("channelId") channelId: Long,
        @Field("queryUid") queryUid: Long?,
        @Field("size") size: Int?,
        @Field("context") context: String?
    ): ApiResponse<CommonListResultEntity<VoiceUserRankEntity>>

    /**
     *  [快速发布频道]
     */
    @FormUrlEncoded
    @POST("/island/v5/islands/channels/create")
    suspend fun islandChannelCreateV5(
        @Field("islandId") islandId: Long,
        @FieldMap params: Map<String, String>
    ): ApiResponse<IslandChannelResultClassifyEntity>

    /**
     *  [快速更新频道]
     */
    @FormUrlEncoded
    @POST("/island/v5/islands/channels/update")
    suspend fun islandChannelUpdateV5(
        @Field("channelId") channelId: Long,
        @FieldMap params: Map<String, String>
    ): ApiResponse<IslandChannelResultClassifyEntity>

    /**
     *  [文字频道发送消息]
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/messages/send")
    suspend fun islandChannelSendCmtV3(
        @Path("channelId") channelId: Long,
        @FieldMap map: Map<String, String>,
    ): ApiResponse<IslandChannelCmtResultEntity>

    /**
     *  [文章频道->评论/回复]
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/messages/send")
    suspend fun islandChannelSendCmt(
        @Path("channelId") channelId: Long,
        @FieldMap map: Map<String, String>,
    ): ApiResponse<IslandChannelCmtResultEntity>

    /**
     *  [文章频道帖子搜索]
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/articles/search")
    suspend fun postSearch(
        @Path("channelId") channelId: Long,
        @Field("size") size: Int,
        @Field("context") context: String,
        @Field("query") query: String,
    ): ApiResponse<CommonListResultEntity<IsPostListEntity>>

    /**
     *  [岛内充值，订单获取]
     */
    @FormUrlEncoded
    @POST("/pay/recharge/order/app")
    suspend fun rechargePaymentParams(
        @Field("bell") bell: Int,
        @Field("channelType") channelType: String?
    ): ApiResponse<RechargePayEntity>

    /**
     *  [钱包，获取充值信息]
     */
    @FormUrlEncoded
    @POST("/pay/recharge/base-info")
    suspend fun rechargeInfo(
        @Field("targetBell") targetBell: String?
    ): ApiResponse<RechargePayInfoEntity>

    /**
     *  [钱包，查询充值订单状态]
     */
    @FormUrlEncoded
    @POST("/pay/recharge/order/query")
    suspend fun queryOrderState(
        @Field("orderNo") orderNo: String?
    ): ApiResponse<OrderStateEntity>

    /**
     *  [钱包，提现信息]
     */
    @POST("/pay/withdraw/info")
    suspend fun getWithdrawInfo(): ApiResponse<WithdrawInfoEntity>

    /**
     *  [钱包，提现申请]
     */
    @FormUrlEncoded
    @POST("/pay/withdraw")
    suspend fun withdraw(
        @Field("amount") amount: String,
        @Field("channelType") channelType: String
    ): ApiResponse<WithdrawEntity>

    /**
     *  [钱包，账号信息]
     */
    @POST("/pay/user/account")
    suspend fun getWalletAccountInfo(): ApiResponse<WalletAccountEntity>

    /**
     *  [钱包，获取岛内信息]
     */
    @FormUrlEncoded
    @POST("/pay/gifts")
    suspend fun giftsGiveInfo(
        @Field("islandId") islandId: Long,
        @Field("channelId") channelId: Long
    ): ApiResponse<GiftGiveInfoEntity>

    /**
     *  [钱包，给角色打赏]
     */
    @FormUrlEncoded
    @POST("/pay/transfer/reward")
    suspend fun giftsReward(
        @Field("giftId") giftId: String?,
        @Field("giftCount") giftCount: Int,
        @Field("targetId") targetId: String?,
        @Field("targetType") targetType: Int,
        @Field("islandId") islandId: Long
    ): ApiResponse<EmptyDataEntity>

    /**
     *  [钱包，账单]
     */
    @FormUrlEncoded
    @POST("/pay/account/bills")
    suspend fun getAccountBills(
        @Field("type") type: Int,
        @Field("islandId") islandId: Long?,
        @Field("context") context: String?,
        @Field("size") size: Int
    ): ApiResponse<CommonListResultEntity<BillEntity>>

    /**
     *  [获取岛账户信息]
     */
    @FormUrlEncoded
    @POST("/pay/island/account")
    suspend fun getGroupAccount(
        @Field("islandId") islandId: Long?,
    ): ApiResponse<GroupAccountResultEntity>

    /**
     *  [批量给角色打赏]
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/voice/batch/transfer/reward")
    suspend fun giftsRewardBatch(
        @Path("channelId") channelId: Long,
        @Field("giftId") giftId: String?,
        @Field("giftCount") giftCount: Int,
        @Field("islandId") islandId: Long,
        @Field("uidList") uidList: String?,
    ): ApiResponse<EmptyDataEntity>

    /**
     *  [获取用户所收到的礼物列表]
     */
    @FormUrlEncoded
    @POST("/island/v4/business/receiver/gifts")
    suspend fun getMemberUserGiftsList(
        @Field("islandId") islandId: Long,
        @Field("userId") userId: Long,
        @Field("context") context: String?,
        @Field("size") size: Int,
    ): ApiResponse<CommonListResultEntity<UserGiftsEntity>>

    /**
     *  [获取用户所送出的礼物列表]
     */
    @FormUrlEncoded
    @POST("/island/v4/business/user/gifts/list")
    suspend fun getUserGiftsList(
        @Field("giftId") giftId: String?,
        @Field("targetId") targetId: String?,
        @Field("targetType") targetType: Int,
        @Field("islandId") islandId: Long,
        @Field("sortType") sortType: Int,
        @Field("context") context: String?,
        @Field("size") size: Int,
    ): ApiResponse<CommonListResultEntity<UserGiftsEntity>>

    /**
     *  获取语音房所有礼物
     */
    @FormUrlEncoded
    @POST("/island/v4/business/target/gifts")
    suspend fun targetGiftsList(
        @Field("targetId") targetId: String?,
        @Field("targetType") targetType: Int,
    ): ApiResponse<List<GiftCountEntity>>

    /**
     *  获取用户wechat接口信息
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/unlock-wechat")
    suspend fun unlockWechat(
        @Field("islandId") islandId: Long,
        @Field("cardId") cardId: Long,
        @Field("exchangeWechatBell") exchangeWechatBell: Int
    ): ApiResponse<FriendCardWechatEntity>

    /**
     *  某人的名片详情
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/view")
    suspend fun getSocialCardDetail(
        @Field("cardId") cardId: Long,
        @Field("scene") scene: String
    ): ApiResponse<FriendCardDetailEntityWrapper>

    /**
     *  某人的名片详情-管理员查看
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/admin-view")
    suspend fun getSocialCardDetailAdmin(
        @Field("cardId") cardId: Long
    ): ApiResponse<FriendCardDetailEntityWrapper>

    /**
     *  已提交配置
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/config/first-submit-template/info")
    suspend fun getFCFirstSubmitTemplate(
        @Field("islandId") islandId: Long,
    ): ApiResponse<SocialCardFirstEditConfig>
    /**
     *  某人的名片详情-社交（包含名片所属岛信息）
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/share-view")
    suspend fun getShareSocialCard(
        @Field("cardId") cardId: Long?
    ): ApiResponse<FriendCardDetailEntityWrapper>

    /**
     *  自己在某个岛内的名片信息
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/view-myself")
    suspend fun getSelfSocialCardDetail(
        @Field("islandId") islandId: Long
    ): ApiResponse<FriendCardDetailEntityWrapper>

    /**
     *  自己在某个岛内的名片信息
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/view-myself")
    suspend fun getMySelfSocialCardDetail(
        @Field("islandId") islandId: Long?
    ): ApiResponse<FriendCardDetailEntityWrapper>

    /**
     *  自己在某个岛内的名片信息
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/social-card-profile")
    suspend fun getSocialCardProfile(
        @Field("islandId") islandId: Long
    ): ApiResponse<SocialCardProfileEntityResult>

    /**
     *  参与搭子的岛
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/myself")
    suspend fun getMyselfSocialCard(
        @Field("context") context: String?,
        @Field("size") size: Int
    ): ApiResponse<CommonListResultEntity<SocialCardIslandEntity>>

    /**
     * 近期是否拜访过自己的名片
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/visit-user-unread-count")
    suspend fun getVisitUserUnreadCount(
        @Field("islandId") islandId: Long?,
        @Field("lastReadTime") lastReadTime: Long?
    ): ApiResponse<VisitorUnreadCountEntity>

    /**
     * 拜访自己名片的历史记录
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/visit-user-history")
    suspend fun getVisitUserHistory(
        @Field("islandId") islandId: Long?,
        @Field("context") context: String?,
        @Field("size") size: Long?
    ): ApiResponse<CommonListResultEntity<VisitorEntity>>

    /**
     *  我的名片--之前交换过wechat，对应的信息
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/unlock-mine-wechat-list")
    suspend fun getUnlockMineWechatHistory(
        @Field("islandId") islandId: Long?,
        @Field("context") context: String?,
        @Field("size") size: Long?
    ): ApiResponse<CommonListResultEntity<VisitorEntity>>
    /**
     *  解锁wechat的历史记录
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/unlock-wechat-history")
    suspend fun getUnlockWechatHistory(
        @Field("islandId") islandId: Long?,
        @Field("context") context: String?,
        @Field("size") size: Long?
    ): ApiResponse<CommonListResultEntity<VisitorEntity>>
    /**
     *  近期拜访过自己的名片
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/visit-user-list")
    suspend fun getVisitUserList(
        @Field("islandId") islandId: Long?,
        @Field("context") context: String?,
        @Field("size") size: Long?
    ): ApiResponse<CommonListResultEntity<VisitorEntity>>

    /**
     *  搭子社交，针对Squareview的未读数量
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/social-square-unread-count")
    suspend fun getSocialSquareUnreadCount(
        @Field("islandId") islandId: Long?,
        @Field("lastReadTimeArrayStr") lastReadTimeArrayStr: String
    ): ApiResponse<SocialSquareUnreadCountEntity>

    /**
     *  用户名片相关数据
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/base-info")
    suspend fun getSocialCardBaseInfo(
        @Field("islandId") islandId: Long?,
    ): ApiResponse<SocialCardBaseInfoResultEntity>

    /**
     *  与目标用户的 名片信息
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/friendship-mine-card-status")
    suspend fun getFriendShipCardStatus(
        @Field("sourceIslandId") sourceIslandId: Long,
        @Field("targetIsland") targetIsland: Long
    ): ApiResponse<FriendShipCardStatusEntity>

    /**
     *  搭子支持示例文案
     */
    @POST("/dodo/social-card/sample-text")
    suspend fun getSocialCardSampleText(
    ): ApiResponse<SocialCardSampleTextEntity>

    /**
     *  获取配置功能状态
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/feature/state")
    suspend fun getSocialCardFeatureState(
        @Field("islandId") islandId: Long?
    ): ApiResponse<SocialCardFeatureStateResultEntity>


    /**
     *  搭子广场列表
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/social-square")
    suspend fun getSocialSquare(
        @Field("islandId") islandId: Long?,
        @Field("friendshipIslandId") friendshipIslandId: Long?,
        @Field("context") context: String?,
        @Field("size") size: Long?
    ): ApiResponse<SocialSquareResultEntity>

    /**
     *  资料补充-修改
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/edit-extra-field/by-matchmaker")
    suspend fun editFcExtraInfo(
        @FieldMap params: HashMap<String, String>
    ): ApiResponse<FriendCardDetailEntityWrapper>

    /**
     *  资料补充-搭子信息tag列表
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/matchmaker/extra-tag/list")
    suspend fun getMatchMakerTagList(
        @Field("islandId") islandId: Long
    ): ApiResponse<CommonListResultEntity<SupplementTagEntity>>

    /**
     *  资料补充-新增搭子信息tag
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/matchmaker/extra-tag/create")
    suspend fun createMatchMakerTag(
        @Field("islandId") islandId: Long,
        @Field("tag") tag: String
    ): ApiResponse<SupplementTagEntityResult>

    /**
     *  资料补充-删除搭子信息tag
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/matchmaker/extra-tag/delete")
    suspend fun deleteMatchMakerTag(
        @Field("tagId") tagId: Int,
        @Field("islandId") islandId: Long
    ): ApiResponse<EmptyResultEntity>

    /**
     *  用户名片-提交表单
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/submit")
    suspend fun socialCardSubmit(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): ApiResponse<FriendCardDetailEntityWrapper>

    /**
     *  获取问题列表
     */
    @FormUrlEncoded
    @POST("/make-friend/question/list")
    suspend fun getExploreQuestion(
        @Field("channelId") channelId: Long,
    ): ApiResponse<ExploreQuestionEntityWrapper>

    /**
     *  随机摇人
     */
    @FormUrlEncoded
    @POST("/make-friend/question/random-ask")
    suspend fun randomAskExploreQuestion(
        @Field("channelId") channelId: Long,
    ): ApiResponse<ExploreQuestionEntityWrapper>

    /**
     *  岛管理员删除搭子名片
     */
    @FormUrlEncoded
    @POST("/dodo/social-card/cards/delete-by-island-admin")
    suspend fun deleteFriendCard(
        @Field("cardId") cardId: Long,
    ): ApiResponse<EmptyResultEntity>

    /**
     *  [岛成员列表搜索]
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members")
    suspend fun islandSearchMemberList(
        @Path("islandId") islandId: Long,
        @FieldMap params: Map<String, String>
    ): ApiResponse<CommonListResultEntity<IslandMemberEntity>>


    /**
     *  [身份验证信息获取]
     */
    @POST("/user/identity/info")
    suspend fun getIdentityVerifyInfo(): ApiResponse<AccountVerifiedInfoEntity>

    /**
     *  [身份验证信息申请]
     */
    @FormUrlEncoded
    @POST("/accountV2/identity/verify/apply")
    suspend fun getIdentityVerify(
        @Field("identityInfo") identityInfo: String,
        @Field("metaInfo") metaInfo: String
    ): ApiResponse<AccountVerifiedEntity>

    /**
     *  [身份验证信息获取结果]
     */
    @FormUrlEncoded
    @POST("/accountV2/identity/verify/result")
    suspend fun getVerifyResult(
        @Field("certifyId") certifyId: String
    ): ApiResponse<AccountVerifiedResult>

    /**
     *  [私信信息获取]
     */
    @POST("/account/chat/setting/list")
    suspend fun getUserPrivacySettingIslandList(
    ): ApiResponse<UserPrivacySettingEntity>

    /**
     *  [账号岛私信创建]
     */
    @FormUrlEncoded
    @POST("/account/chat/setting/create")
    suspend fun postUserPrivacySettingIslandInfo(
        @FieldMap params: HashMap<String, Any>?
    ): ApiResponse<UserPrivacySettingEntity>

    /**
     *  [账号岛私信删除]
     */
    @FormUrlEncoded
    @POST("/account/chat/setting/delete")
    suspend fun deleteUserPrivacySettingByIslandId(
        @Field("islandId") islandId: Long
    ): ApiResponse<EmptyDataEntity>

    /**
     *  [获取私信信息获取]
     */
    @FormUrlEncoded
    @POST("/island/v4/chat/setting/list")
    suspend fun getPrivacySettingIslandList(
        @Field("islandId") islandId: Long
    ): ApiResponse<IslandPrivacySettingEntity>

    /**
     *  [私信创建]
     */
    @FormUrlEncoded
    @POST("/island/v4/chat/setting/create")
    suspend fun postPrivacySettingIslandInfo(
        @FieldMap params: HashMap<String, Any>
    ): ApiResponse<IslandPrivacySettingEntity>

    /**
     *  [私信删除]
     */
    @FormUrlEncoded
    @POST("/island/v4/chat/setting/delete")
    suspend fun deleteIslandPrivacySettingMember(
        @FieldMap params: HashMap<String, Any>
    ): ApiResponse<EmptyDataEntity>

    /**
     *  [岛积分转让]
     */
    @FormUrlEncoded
    @POST("/pay/transfer/island-transfer")
    suspend fun islandTransfer(
        @Field("islandId") islandId: Long?,
        @Field("uid") uid: Long?
    ): ApiResponse<EmptyResultEntity>

    /**
     *  [岛内用户信息]
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/users/base-info")
    suspend fun queryUserListByIds(
        @Path("islandId") islandId: Long,
        @Field("uidJson") uidJson: String
    ): ApiResponse<CommonListResultEntity<IsSimpleUserInfoEntity>>

    /**
     *  [岛信息修改]
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/{islandId}/update")
    suspend fun islandUpdate(
        @Path("islandId") islandId: Long,
        @FieldMap params: Map<String, String?>
    ): ApiResponse<IslandResultEntity>

    /**
     *  [岛角色购买]
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/roles/buy")
    suspend fun buyIslandRoles(
        @Field("islandId") islandId: Long
    ): ApiResponse<EmptyResultEntity>

    /**
     *  [管理操作类型]
     */
    @GET("/administrator/action/type")
    suspend fun manageOperateTypeAction(): ApiResponse<CommonListResultEntity<IdNameEntity>>

    /**
     *  [管理员列表]
     */
    @FormUrlEncoded
    @POST("/administrator/action/manager/list")
    suspend fun manageOperateTypeManager(
        @Field("islandId") islandId: Long,
    ): ApiResponse<CommonListResultEntity<UserFilterEntity>>

    /**
     *  [管理操作记录]
     */
    @FormUrlEncoded
    @POST("/administrator/action/list")
    suspend fun islandManageOperateRecord(
        @FieldMap params: HashMap<String, Any>
    ): ApiResponse<CommonListResultEntity<IsManageLogEntity>>

    /**
     *  [角色列表]
     */
    @POST("/island/v3/islands/{islandId}/roles")
    suspend fun islandRoleList(
        @Path("islandId") islandId: Long,
    ): ApiResponse<CommonListResultEntity<DoRoleEntity>>

    /**
     *  [切换开关岛默认打赏开关]
     */
    @FormUrlEncoded
    @POST("/island/v4/business/island/gifts/sys/switch")
    suspend fun islandGiftsSysSwitch(
        @Field("islandId") islandId: Long,
        @Field("status") status: Int,
    ): ApiResponse<IslandGiftsSysStatusResp>

    /**
     *  [岛打赏分成比例]
     */
    @FormUrlEncoded
    @POST("/island/v4/business/island/share/ratio/list")
    suspend fun islandShareRatioInfo(
        @Field("islandId") islandId: Long,
    ): ApiResponse<List<IslandGiftsShareRatio>>

    /**
     *  [岛打赏分成比例修改]
     */
    @FormUrlEncoded
    @POST("/island/v4/business/island/share/ratio/update")
    suspend fun islandShareRatioUpdate(
        @Field("islandId") islandId: Long,
        @Field("ratioArrayJson") ratioArrayJson: String,
        @Field("deleteIdArrayJson") deleteIdArrayJson: String?,
    ): ApiResponse<Any>

    /**
     *  [岛-机器人进岛]
     */
    @FormUrlEncoded
    @POST("/island/v4/island/bot/join")
    suspend fun botJoinIsland(
        @Field("botUid") botUid: String,
        @Field("islandId") islandId: String,
        @Field("permission") permission: String,
    ): ApiResponse<InviteGroupResultEntity>

    /**
     *  [岛活动列表]
     */
    @FormUrlEncoded
    @POST("/island/activity/list")
    suspend fun getActiveList(
        @Field("islandId") islandId: Long,
        @Field("state") state: String?,
        @Field("context") context: String,
        @Field("size") size: Int,
    ): ApiResponse<CommonListResultEntity<IslandActivityEntity>>

    /**
     *  [岛活动参与者列表]
     */
    @FormUrlEncoded
    @POST("/island/activity/joiners")
    suspend fun getActiveUserList(
        @Field("activityId") activityId: Long,
        @Field("query") query: String?,
        @Field("context") context: String?,
        @Field("size") size: Int,
    ): ApiResponse<CommonListResultEntity<ActiveUserListEntity>>

    /**
     *  [岛我的参与活动信息]
     */
    @FormUrlEncoded
    @POST("/island/activity/my-join-info")
    suspend fun getMyActiveJoinInfo(
        @Field("islandId") islandId: Long,
        @Field("activityId") activityId: Long?,
    ): ApiResponse<ActiveRegisterInfoEntityWrapper>

    /**
     *  [查询行业模板分类]
     */
    @POST("island/v4/islands/moulds")
    suspend fun getIslandMoulds(): ApiResponse<List<IslandMouldEntity>>

    /**
     *  [岛健康度分数]
     */
    @POST("/island/health/islands/{islandId}")
    suspend fun islandHealthScore(
        @Path("islandId") islandId: Long,
    ): ApiResponse<IslandHealthScore>

    /**
     *  [岛健康度记录]
     */
    @FormUrlEncoded
    @POST("/island/health/islands/{islandId}/record/list")
    suspend fun islandHealthRecord(
        @Path("islandId") islandId: Long,
        @Field("size") size: Int,
        @Field("context") context: String,
    ): ApiResponse<CommonListResultEntity<IslandHealthScoreRecord>>

    /**
     *  [查询处罚公示列表]
     */
    @POST("/island/punish/islands/{islandId}/publicities")
    suspend fun queryPunishmentPublicity(
        @Path("islandId") islandId: Long,
    ): ApiResponse<CommonListResultEntity<IsPunishmentPublicityEntity>>

    /**
     *  [查询岛推荐列表 控制台]
     */
    @POST("/island/v4/personalized-recommendation/dashboard/list")
    suspend fun queryRecommendIslandConsole(): ApiResponse<CommonListResultEntity<IslandRecommendEntity>>

    /**
     *  [查询岛推荐列表 wall]
     */
    @POST("/island/v4/personalized-recommendation/nft-wall/list")
    suspend fun queryRecommendIslandNftWall(): ApiResponse<CommonListResultEntity<IslandRecommendEntity>>

    /**
     *  [查询岛推荐列表 nft]
     */
    @FormUrlEncoded
    @POST("/island/v4/personalized-recommendation/nft-detail/list")
    suspend fun queryRecommendIslandNftDetail(
        @Field("nftId") nftId: Int
    ): ApiResponse<CommonListResultEntity<IslandRecommendEntity>>

    /**
     *  [获取RSA密钥]
     */
    @POST("/api/rsa/keys")
    suspend fun getRsaKeys(): ApiResponse<RsaKeysEntity>

    /**
     *  [绑定支付宝账号]
     */
    @FormUrlEncoded
    @POST("/account/bindAlipay")
    suspend fun bindAlipay(
        @Field("alipayAccount") alipayAccount: String,
    ): ApiResponse<EmptyResultEntity>

    /**
     *  [查询所有poap]
     */
    @FormUrlEncoded
    @POST("/poap/queryAllPoapList")
    suspend fun queryAllPoapList(@FieldMap params: Map<String, String>): ApiResponse<CommonListResultEntity<PoapItemEntity>>

    /**
     *
     *  [poap配置]
     */
    @POST("/poap/queryPoapServices")
    suspend fun queryPoapServices(): ApiResponse<List<PoapServiceEntity>>

    /**
     *  [查询poap持有者 poap选择持有者使用]
     */
    @FormUrlEncoded
    @POST("/poap/queryPoapDetailHasUser")
    suspend fun queryPoapDetailsHolderList(@FieldMap params: Map<String, String>): ApiResponse<CommonListResultEntity<PoapDetailHolderItemEntity>>

    /**
     *
     *  [查询poap候选持有者信息 选择待授予人员使用]
     */
    @FormUrlEncoded
    @POST("/poap/queryPoapDetailCandidateUsers")
    suspend fun queryPoapDetailCandidateUsers(@FieldMap params: Map<String, String>): ApiResponse<PoapDetailCandidateEntity>

    /**
     *
     *  [授予poap]
     */
    @FormUrlEncoded
    @POST("/poap/getPoap")
    suspend fun getPoap(
        @Field("poapId") poapId: Long,
        @Field("address") address: String,
    ): ApiResponse<EmptyDataEntity>

    /**
     *
     *  [钱包绑定发送短信验证码]
     */
    @FormUrlEncoded
    @POST("/chain/nft/wallet/bind/sms")
    suspend fun nftWalletSendSms(
        @Field("id") id: Long,
        @Field("mobile") mobile: String,
    ): ApiResponse<EmptyDataEntity>

    /**
     *
     *  [钱包确认绑定]
     */
    @FormUrlEncoded
    @POST("/chain/nft/wallet/bind/confirm")
    suspend fun bindNftWallConfirm(
        @Field("id") id: Long,
        @Field("mobile") mobile: String,
        @Field("code") code: String,
        @Field("countryCode") countryCode: String
    ): ApiResponse<CommonListResultEntity<WalletBindEntity>>

    /**
     *
     *  [公开nft信息]
     */
    @FormUrlEncoded
    @POST("/chain/nft/change/hide")
    suspend fun hideOrShowNft(
        @Field("id") id: String,
        @Field("hide") hide: Int,
    ): ApiResponse<EmptyDataEntity>

    /**
     *
     *  [设置nft背景]
     */
    @FormUrlEncoded
    @POST("/chain/nft/setBackground")
    suspend fun setNftBackground(
        @Field("id") id: String,
        @Field("backgroundUrl") backgroundUrl: String,
    ): ApiResponse<EmptyDataEntity>

    /**
     *
     *  [设置nft为头像]
     */
    @FormUrlEncoded
    @POST("/chain/nft/set-avatar")
    suspend fun setAsAvatar(
        @Field("id") id: String,
        @Field("avatarUrl") avatarUrl: String,
    ): ApiResponse<EmptyDataEntity>

    /**
     *
     *  [anyweb 绑定操作]
     */
    @FormUrlEncoded
    @POST("/chain/nft/bind-wallet/anyweb")
    suspend fun bindAnyWeb(
        @Field("code") code: String,
        @Field("addresses") addresses: String,
        @Field("scopes") scopes: String,
    ): ApiResponse<CommonListResultEntity<WalletBindEntity>>

    /**
     *
     *  [ubanquan-发送手机验证码]
     */
    @FormUrlEncoded
    @POST("/chain/nft/bind-wallet/ubanquan/send-sms")
    suspend fun uCopyrightSendSms(
        @Field("mobile") mobile: String,
    ): ApiResponse<EmptyDataEntity>

    /**
     *
     *  [ubanquan-绑定手机号 绑定版权中心]
     */
    @FormUrlEncoded
    @POST("/chain/nft/bind-wallet/ubanquan")
    suspend fun bindUCopyright(
        @Field("mobile") mobile: String,
        @Field("code") code: String,
    ): ApiResponse<CommonListResultEntity<WalletBindEntity>>

    /**
     *
     *  [bilibili 绑定操作]
     */
    @FormUrlEncoded
    @POST("/chain/nft/bind-wallet/bilibili")
    suspend fun bindBiliBiliAccount(@FieldMap params: Map<String, String>): ApiResponse<CommonListResultEntity<WalletBindEntity>>

    /**
     *
     *  [metamask 绑定操作]
     */
    @FormUrlEncoded
    @POST("/chain/nft/bind-wallet/metamask")
    suspend fun bindMetamask(
        @Field("address") address: String,
        @Field("signature") signature: String,
    ): ApiResponse<CommonListResultEntity<WalletBindEntity>>


    /**
     *
     *  [获取metamask 颁发操作]
     */
    @FormUrlEncoded
    @POST("/chain/nft/bind-wallet/metamask/issue")
    suspend fun metamaskIssue(
        @Field("address") address: String,
    ): ApiResponse<MetamaskIssueEntity>

    /**
     *  [红包支付下单]
     */
    @FormUrlEncoded
    @POST("/redpacket/pay/order")
    suspend fun redPacketPay(
        @Field("islandId") islandId: Long,
        @Field("channelId") channelId: Long,
        @Field("amount") amount: Double,
        @Field("count") count: Int,
        @Field("type") type: Int,
        @Field("roleIds") roleIds: String,
        @Field("blessing") blessing: String,

    ): ApiResponse<RechargePayEntity>

    /**
     *  [发送消息]
     */
    @FormUrlEncoded
    @POST("/message/app/SendV2")
    suspend fun sendChatMsg(@FieldMap map: Map<String, String>): ApiResponse<MessageResultEntity>

    /**
     *  [红包面板信息]
     */
    @FormUrlEncoded
    @POST("/redpacket/panel/info")
    suspend fun redPacketInfo(
        @Field("islandId") islandId: Long,
        @Field("channelId") channelId: Long
    ): ApiResponse<Any>

    /**
     *  [红包领取详情]
     */
    @FormUrlEncoded
    @POST("/redpacket/info")
    suspend fun redPacketDetail(
        @Field("islandId") islandId: Long,
        @Field("channelId") channelId: Long,
        @Field("redPackId") redPackId: Long,
        @Field("pn") pn: Int,
        @Field("ps") ps: Int,
    ): ApiResponse<RedPacketDetailEntity>

    /**
     *
     *  [抢红包]
     */
    @FormUrlEncoded
    @POST("/redpacket/grab")
    suspend fun grabRedPacket(
        @Field("islandId") islandId: Long,
        @Field("channelId") channelId: Long,
        @Field("redPackId") redPackId: Long,
        @Field("messageId") messageId: Long
    ): ApiResponse<GrabRedPacketEntity>

    /**
     *  [发起游戏卡牌出证]
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/save")
    suspend fun islandAddNftCard(
        @Field("gameCardId") gameCardId: Long
    ): ApiResponse<EmptyDataEntity>

    /**
     *  [取消游戏卡牌出证]
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/delete")
    suspend fun islandDeleteNftCard(
        @Field("gameCardId") gameCardId: Long
    ): ApiResponse<EmptyDataEntity>

    /**
     *  [用户拥有游戏卡]
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/check-owned")
    suspend fun checkOwned(
        @Field("gameCardId") gameCardId: Long
    ): ApiResponse<CheckCardOwnedEntity>

    /**
     *  [查询绑定成功的链上账号包含主动与被动]
     */
    @POST("/chain/nft/list-addresses")
    suspend fun queryWalletLinkAddresses(
    ): ApiResponse<CommonListResultEntity<NftLinkAddressesEntity>>

    /**
     *  [根据地址删除绑定的链上账号]
     */
    @FormUrlEncoded
    @POST("/chain/nft/unbind-address")
    suspend fun unbindWalletLinkAddresses(
        @Field("addressId") addressId: String
    ): ApiResponse<EmptyDataEntity>

    /**
     *  [查询nft列表]
     */
    @FormUrlEncoded
    @POST("/chain/nft/list-nft")
    suspend fun queryListNft(@FieldMap params: Map<String, String>): ApiResponse<CommonListResultEntity<DigitalCollectionEntity>>

    /**
     *  [查询nft详情]
     */
    @FormUrlEncoded
    @POST("/chain/nft/nftInfo")
    suspend fun queryNftInfo(
        @Field("id") id: String
    ): ApiResponse<NftInfoEntity>

    /**
     *  [通用链平台地址查询]
     *
     *
     */
    @FormUrlEncoded
    @POST("/chain/nft/platinfo")
    suspend fun queryGeneralNftAccount(
        @Field("id") id: Int,
        @Field("plat") plat: String
    ): ApiResponse<IslandGeneralNftAccountEntity>

    /**
     *  [通用链平台查询]
     */
    @POST("/chain/nft/plats")
    suspend fun chainNftPlatform(
    ): ApiResponse<ChainNftPlatform>

    /**
     *  [导入或者刷新平台资产]
     *
     *
     */
    @POST("/chain/nft/sync-nft")
    suspend fun syncNft(): ApiResponse<EmptyDataEntity>


    /**
     *  [nft用户信息]
     */
    @FormUrlEncoded
    @POST("/chain/nft/user-info")
    suspend fun queryNftUserInfo(
        @Field("userId") id: String?
    ): ApiResponse<NftUserInfoEntity>

    /**
     * [我参加的POAP]
     *
     */
    @FormUrlEncoded
    @POST("/poap/queryOneselfPoapList")
    suspend fun queryMinePoapList(
        @FieldMap params: Map<String, String>
    ): ApiResponse<CommonListResultEntity<PoapItemEntity>>

    /**
     * [创建Upower账号]
     *
     */
    @FormUrlEncoded
    @POST("/poap/createUpowerAccount")
    suspend fun createUpowerAccount(
        @Field("plat") plat: String
    ): ApiResponse<EmptyDataEntity>

    /**
     * [查询用户默认钱包]
     *
     */
    @FormUrlEncoded
    @POST("/poap/queryUserWallet")
    suspend fun queryUserWallet(
        @Field("plat") plat: String
    ): ApiResponse<UserWalletListEntity>

    /**
     * [获取POAP详情]
     *
     */
    @FormUrlEncoded
    @POST("/poap/queryPoapDetail")
    suspend fun queryPoapDetails(
        @Field("poapId") poapId: Long
    ): ApiResponse<PoapDetailsEntity>

    /**
     * [佩戴POAP]
     *
     */
    @FormUrlEncoded
    @POST("/poap/wearPoap")
    suspend fun wearPoap(
        @Field("islandId") islandId: Long,
        @Field("poapId") poapId: Long,
        @Field("inUser") inUser: Int,
    ): ApiResponse<EmptyDataEntity>

    /**
     * [客户端配置信息]
     *
     */
    @GET("/api/dodo/client/configs")
    suspend fun queryVerifyOrg(
    ): ApiResponse<ClientConfigEntity>

}
