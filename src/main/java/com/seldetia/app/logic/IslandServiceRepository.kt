/*
 * Wraps island-related network requests in one repository. Each suspend method hands a single
 * service call to executeHttp, inherited from BaseRepository, and returns its ApiResponse, either
 * as is or, for channel reads and channel updates, remapped to IslandChannelResultEntity. Most
 * requests go to one of two lazily created services: IslandService for most reads, and
 * ApiServiceMvvm for channel updates, POAP queries, explore questions, guests and activities. Most
 * suspend methods have a Block twin that wraps them in runBlocking for callers outside coroutines.
 * The only state is the two cached service references.
 */
package com.seldetia.app.logic

import com.seldetia.app.data.entity.ApiEmptyResponse
import com.seldetia.app.data.entity.ApiErrorResponse
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.ChainNftPlatform
import com.seldetia.app.data.entity.island.IdentityChangeEntity
import com.seldetia.app.data.entity.island.IslandActivityEntity
import com.seldetia.app.data.entity.island.IslandGadgetConfigEntity
import com.seldetia.app.data.entity.island.IslandGameTypeEntity
import com.seldetia.app.data.entity.island.IslandJoinApplyEntity
import com.seldetia.app.data.entity.island.IslandJoinedListPointEntity
import com.seldetia.app.data.entity.island.IslandJoinedListResultEntity
import com.seldetia.app.data.entity.island.IslandPointsSysEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.IslandTypeConfigEntity
import com.seldetia.app.data.entity.island.PoapAirEntity
import com.seldetia.app.data.entity.island.active.ActiveRegisterInfoEntityWrapper
import com.seldetia.app.data.entity.island.active.ActiveUserListEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.data.entity.island.channelvoice.ExploreQuestionEntityWrapper
import com.seldetia.app.data.entity.island.channelvoice.GuestsChangeResultEntity
import com.seldetia.app.data.entity.island.channelvoice.VoiceUserRankEntity
import com.seldetia.app.data.entity.island.home.HomepageConfigEntityResult
import com.seldetia.app.data.entity.island.home.HomepageSubscribeEntity
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgEntity
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgResultEntity
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.data.entity.nft.PoapItemEntity
import com.seldetia.app.data.entity.permission.DoUserRolesEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.IslandService
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

import kotlinx.coroutines.runBlocking

/**
 * 岛屿服务
 */
class IslandServiceRepository :BaseRepository() {
    /**
     * Created on first access by IslandServiceInitializer. A lazy with a single initializer
     * argument uses synchronized mode, so Block calls from several threads racing on first use
     * still create one instance.
     */
    private val mService: IslandService by lazy(IslandServiceInitializer)
    /**
     * Reads RetrofitClient.service on first use and keeps that reference for the lifetime of this
     * repository.
     */
    private val mApiServiceMvvm: ApiServiceMvvm by lazy { RetrofitClient.service }

    /**
     * Returns the same cached ApiServiceMvvm instance, and creates it if no request has touched it
     * yet.
     */
    internal fun accessMvvmService(): ApiServiceMvvm = mApiServiceMvvm

    /**
     *岛屿首页订阅频道列表
     */
    private suspend fun getIslandHomePageSubscribeChannels(islandId: Long): ApiResponse<CommonListResultEntity<HomepageSubscribeEntity>> {
        // The suspend version is private, so the subscribe-channel list can only be reached from
        // outside through the blocking method below.
        return executeHttp {
            mService.getIslandHomePageSubscribeChannels(islandId)
        }
    }

    /**
     * runBlocking holds the calling thread until the suspend request finishes. Call it only from a
     * thread that may wait on a network round trip.
     */
    fun getIslandHomePageSubscribeChannelsBlock(islandId: Long): ApiResponse<CommonListResultEntity<HomepageSubscribeEntity>> {
        return runBlocking {
            getIslandHomePageSubscribeChannels(islandId)
        }
    }

    /**
     * 查询官方消息最新更新时间
     */
    suspend fun getOfficialMsgUpdateTime(userId: Long): ApiResponse<IsOfficialMsgResultEntity> {
        // The user id is forwarded unchanged, and the result is whatever executeHttp builds from
        // the service response.
        return executeHttp {
            mService.getOfficialMsgUpdateTime(userId)
        }
    }

    fun getOfficialMsgUpdateTimeBlock(userId: Long): ApiResponse<IsOfficialMsgResultEntity> {
        return runBlocking {
            getOfficialMsgUpdateTime(userId)
        }
    }

    /**
     * 查询语音房排行榜
     */
    suspend fun getVoiceRank(
        size: Int,
        roomId: Long,
        lastSpeakTime: Long?,
        context: String?
    ): ApiResponse<CommonListResultEntity<VoiceUserRankEntity>> {
        // The rank query has no blocking twin. The request is made by the package-level
        // getVoiceRank, which gets the block's this first, then size, roomId, lastSpeakTime and
        // context in declaration order. A null lastSpeakTime or context is passed on as null.
        return executeHttp {
            // The parameters are the ranking type, the channel id, the queried user and the page context.
            com.seldetia.app.logic.getVoiceRank(this, size, roomId, lastSpeakTime, context)
        }
    }

    /**
     * 申请入岛列表
     */
    suspend fun islandApplyJoinList(
        size: Int,
        context: String?
    ): ApiResponse<CommonListResultEntity<IslandJoinApplyEntity>> {
        return executeHttp {
            // size comes before context here, while listOfficialMsg takes context before size.
            // Keep the order straight when adding callers.
            mService.islandApplyJoinList(size, context)
        }
    }

    fun islandApplyJoinListBlock(
        size: Int,
        context: String?
    ): ApiResponse<CommonListResultEntity<IslandJoinApplyEntity>> {
        return runBlocking {
            islandApplyJoinList(size, context)
        }
    }

    /**
     * 获取某一个频道的信息
     */
    suspend fun islandChannelInfo(id: Long): ApiResponse<IslandChannelResultEntity> =
        executeHttp {
            // The raw channel response is not returned directly. The run block below converts it.
            mService.islandChannelInfo(id)
        }.run {
            // Every branch rebuilds the response so it carries IslandChannelResultEntity. Success
            // converts the payload with transferToIslandChannelEntity, failure copies errorCode
            // and errorMsg, and error keeps its throwable. Any other subtype becomes a new
            // ApiEmptyResponse. For example, a failure with code 500 comes back as a failure with
            // code 500 and the same message.
            when (this) {
                is ApiSuccessResponse -> ApiSuccessResponse(this.response.transferToIslandChannelEntity())
                is ApiFailedResponse -> ApiFailedResponse(
                    this.errorCode,
                    this.errorMsg
                )
                is ApiErrorResponse -> ApiErrorResponse(this.throwable)
                else->ApiEmptyResponse()
            }
        }

    /**
     * Blocking twin of islandChannelInfo. It returns the already remapped response.
     */
    fun islandChannelInfoBlock(id: Long): ApiResponse<IslandChannelResultEntity> {
        return runBlocking {
            islandChannelInfo(id)
        }
    }

    /**
     * 更新岛屿频道信息
     */
    suspend fun islandChannelUpdateV5(
        channelId: Long,
        map: Map<String, String>
    ): ApiResponse<IslandChannelResultEntity> =
        executeHttp {
            // Unlike islandChannelInfo, the update goes through ApiServiceMvvm, with the string
            // map passed unchanged.
            mApiServiceMvvm.islandChannelUpdateV5(channelId, map)
        }.run {
            // Same branch-by-branch mapping as islandChannelInfo. If one copy changes without the
            // other, reads and updates will return differently shaped results.
            when (this) {
                is ApiSuccessResponse -> ApiSuccessResponse(this.response.transferToIslandChannelEntity())
                is ApiFailedResponse -> ApiFailedResponse(
                    this.errorCode,
                    this.errorMsg
                )
                is ApiErrorResponse -> ApiErrorResponse(this.throwable)
                else->ApiEmptyResponse()
            }
        }

    fun islandChannelUpdateV5Block(
        channelId: Long,
        map: Map<String, String>
    ): ApiResponse<IslandChannelResultEntity> {
        return runBlocking {
            islandChannelUpdateV5(channelId, map)
        }
    }

    /**
     * [行为是否生效判断]
     */
    suspend fun islandGadgetEndpoint(gadgetId: Int?): ApiResponse<IslandGadgetConfigEntity> {
        return executeHttp {
            // gadgetId may be null, and it is then forwarded as null.
            mService.islandGadgetEndpoint(gadgetId)
        }
    }

    fun islandGadgetEndpointBlock(gadgetId: Int?): ApiResponse<IslandGadgetConfigEntity> {
        return runBlocking {
            islandGadgetEndpoint(gadgetId)
        }
    }


    /**
     * 游戏类型列表【游戏id】
     */
    suspend fun islandGameTypeList(gameId: String?): ApiResponse<CommonListResultEntity<IslandGameTypeEntity>> {
        return executeHttp {
            // A null gameId is forwarded as is. No default is substituted here.
            mService.islandGameTypeList(gameId)
        }
    }

    fun islandGameTypeListBlock(gameId: String?): ApiResponse<CommonListResultEntity<IslandGameTypeEntity>> {
        return runBlocking {
            islandGameTypeList(gameId)
        }
    }

    /**
     * 根据岛号获取岛屿信息
     */
    suspend fun islandInfoByGNo(gNo: Long?): ApiResponse<IslandResultEntity> {
        return executeHttp {
            // A null gNo is forwarded as is.
            mService.islandInfoByGNo(gNo)
        }
    }

    fun islandInfoByGNoBlock(gNo: Long?): ApiResponse<IslandResultEntity> {
        return runBlocking {
            islandInfoByGNo(gNo)
        }
    }


    /**
     * 我加入的岛屿列表
     */
    suspend fun islandJoinedList(): ApiResponse<IslandJoinedListResultEntity> {
        return executeHttp {
            // Takes no arguments, so which user's list is returned depends entirely on the service
            // call.
            mService.islandJoinedList()
        }
    }

    fun islandJoinedListBlock(): ApiResponse<IslandJoinedListResultEntity> {
        return runBlocking {
            islandJoinedList()
        }
    }

    /**
     * 加入的岛屿列表积分
     */
    suspend fun islandJoinedListPoint(): ApiResponse<CommonListResultEntity<IslandJoinedListPointEntity>> {
        return executeHttp {
            mService.islandJoinedListPoint()
        }
    }

    fun islandJoinedListPointBlock(): ApiResponse<CommonListResultEntity<IslandJoinedListPointEntity>> {
        return runBlocking {
            islandJoinedListPoint()
        }
    }


    /**
     * 获取岛屿积分配置信息
     */
    suspend fun islandPointsConfig(islandId: Long): ApiResponse<IslandPointsSysEntity> {
        return executeHttp {
            // The island id is forwarded unchanged. Unlike the user role query, no user id is
            // sent.
            mService.islandPointsConfig(islandId)
        }
    }

    fun islandPointsConfigBlock(islandId: Long): ApiResponse<IslandPointsSysEntity> {
        return runBlocking {
            islandPointsConfig(islandId)
        }
    }

    /**
     * 岛屿类型配置
     */
    suspend fun islandTypeConfig(): ApiResponse<IslandTypeConfigEntity> {
        return executeHttp {
            mService.islandTypeConfig()
        }
    }

    fun islandTypeConfigBlock(): ApiResponse<IslandTypeConfigEntity> {
        return runBlocking {
            islandTypeConfig()
        }
    }

    /**
     * [显示岛屿用户所拥有角色信息]
     */
    suspend fun islandUserRoleList(islandId: Long, userId: Long): ApiResponse<DoUserRolesEntity> {
        return executeHttp {
            // Both ids are required and are sent in islandId, userId order.
            mService.islandUserRoleList(islandId, userId)
        }
    }

    fun islandUserRoleListBlock(islandId: Long, userId: Long): ApiResponse<DoUserRolesEntity> {
        return runBlocking {
            islandUserRoleList(islandId, userId)
        }
    }

    /**
     * 官方消息列表
     */
    suspend fun listOfficialMsg(
        userId: Long,
        context: String?,
        size: Int
    ): ApiResponse<CommonListResultEntity<IsOfficialMsgEntity>> {
        return executeHttp {
            // The service receives userId, context, size in that order, which is the order this
            // method declares.
            mService.listOfficialMsg(userId, context, size)
        }
    }

    fun listOfficialMsgBlock(
        userId: Long,
        context: String?,
        size: Int
    ): ApiResponse<CommonListResultEntity<IsOfficialMsgEntity>> {
        return runBlocking {
            listOfficialMsg(userId, context, size)
        }
    }

    /**
     * 查询poap列表
     */
    suspend fun queryAllPoapList(map: Map<String, String>): ApiResponse<CommonListResultEntity<PoapItemEntity>> {
        return executeHttp {
            // The map is sent unchanged through ApiServiceMvvm rather than IslandService.
            mApiServiceMvvm.queryAllPoapList(map)
        }
    }
    /**
     * Blocking twin of queryAllPoapList. It is the only POAP entry point usable outside a
     * coroutine.
     */
    fun queryAllPoapListBlock(map: Map<String, String>): ApiResponse<CommonListResultEntity<PoapItemEntity>> {
        return runBlocking {
            queryAllPoapList(map)
        }
    }


    /**
     * 已绑定地址列表
     */
    suspend fun queryNftWalletBindList(): ApiResponse<CommonListResultEntity<NftLinkAddressesEntity>> {
        return executeHttp {
            // Takes no arguments and goes through IslandService.
            mService.queryNftWalletBindList()
        }
    }
    fun queryNftWalletBindListBlock(): ApiResponse<CommonListResultEntity<NftLinkAddressesEntity>> {
        return runBlocking {
            queryNftWalletBindList()
        }
    }

    /**
     * 随机换题
     */
    suspend fun randomAskExploreQuestion(channelId: Long): ApiResponse<ExploreQuestionEntityWrapper> {
        return executeHttp {
            // Has no blocking twin. It uses the same channel id form as getExploreQuestion below.
            mApiServiceMvvm.randomAskExploreQuestion(channelId)
        }
    }

    /**
     * 红包领取信息
     */
    suspend fun redPacketDetail(
        islandId: Long,
        channelId: Long,
        redPackId: Long,
        pn: Int,
        ps: Int
    ): ApiResponse<RedPacketDetailEntity> {
        return executeHttp {
            // pn and ps are passed through untouched. This repository applies no default or bounds
            // to them.
            mService.redPacketDetail(islandId, channelId, redPackId, pn, ps)
        }
    }
    fun redPacketDetailBlock(
        islandId: Long,
        channelId: Long,
        redPackId: Long,
        pn: Int,
        ps: Int
    ): ApiResponse<RedPacketDetailEntity> {
        return runBlocking {
            redPacketDetail(islandId, channelId, redPackId, pn, ps)
        }
    }

    /**
     * 设置嘉宾麦
     */
    suspend fun setGuestsList(channelId: Long,uids: String?): ApiResponse<GuestsChangeResultEntity> {
        // uids is nullable here and goes to ApiServiceMvvm as given.
        return executeHttp {
            mApiServiceMvvm.setGuestsList(channelId, uids)
        }
    }

    /**
     * Declares uids as non-null String, narrower than the suspend version. A null uids can
     * therefore only be sent from a coroutine.
     */
    fun setGuestsListBlock(channelId: Long,uids: String): ApiResponse<GuestsChangeResultEntity> {
        return runBlocking {
            setGuestsList(channelId, uids)
        }
    }

    /**
     * 链上NFT平台信息
     */
    suspend fun chainNftPlatform(): ApiResponse<ChainNftPlatform> {
        return executeHttp {
            // Takes no arguments. The blocking twin below calls exactly this.
            mService.chainNftPlatform()
        }
    }
    fun chainNftPlatformBlock(): ApiResponse<ChainNftPlatform> {
        return runBlocking {
            chainNftPlatform()
         }
    }

    /**
     * 编辑权限时长
     */
    suspend fun editMemberExpireTime(
        islandId: Long,
        roleId: Long,
        userId: Long,
        expireTime: Long
    ): ApiResponse<IdentityChangeEntity> {
        return executeHttp {
            // expireTime is forwarded as given. No unit conversion or range check happens here.
            mService.editMemberExpireTime(islandId, roleId, userId, expireTime)
        }
    }

    fun editMemberExpireTimeBlock(
        islandId: Long,
        roleId: Long,
        userId: Long,
        expireTime: Long
    ): ApiResponse<IdentityChangeEntity> {
        return runBlocking {
            editMemberExpireTime(islandId, roleId, userId, expireTime)
         }
    }

    /**
     * 活动列表查询
     */
    suspend fun getActiveList(
        islandId: Long,
        state: String?,
        context: String
    ): ApiResponse<CommonListResultEntity<IslandActivityEntity>> {
        return executeHttp {
            // The page size is fixed at 20. Callers choose only state and context, and unlike
            // getActiveUserList, context here cannot be null.
            mApiServiceMvvm.getActiveList(islandId, state, context, 20)
        }
    }

    /**
     * 活动入账用户列表查询
     */
    suspend fun getActiveUserList(
        activityId: Long,
        query: String?,
        context: String?
    ): ApiResponse<CommonListResultEntity<ActiveUserListEntity>> {
        return executeHttp {
            // Also fixed at 20 per request. query and context may be null and are passed on as
            // such.
            mApiServiceMvvm.getActiveUserList(activityId, query, context, 20)
        }
    }

    /**
     * 默认题目
     */
    suspend fun getExploreQuestion(channelId: Long): ApiResponse<ExploreQuestionEntityWrapper> {
        return executeHttp {
            // Has no blocking twin. It shares the channel id form of randomAskExploreQuestion.
            mApiServiceMvvm.getExploreQuestion(channelId)
        }
    }

    /**
     * 岛屿首页快捷频道列表
     */
    suspend fun getIslandHomePageChannels(islandId: Long): ApiResponse<HomepageConfigEntityResult> {
        return executeHttp {
            // Returns HomepageConfigEntityResult, not a CommonListResultEntity, unlike the
            // subscribe-channel list for the same island.
            mService.getIslandHomePageChannels(islandId)
        }
    }

    fun getIslandHomePageChannelsBlock(islandId: Long): ApiResponse<HomepageConfigEntityResult> {
        return runBlocking {
            getIslandHomePageChannels(islandId)
        }
    }

    /**
     * 岛屿详细信息获取
     */
    suspend fun getIslandInfo(islandId: Long): ApiResponse<IslandResultEntity> {
        return executeHttp {
            // Looks up by island id. islandInfoByGNo returns the same IslandResultEntity but looks
            // up by a nullable gNo.
            mService.getIslandInfo(islandId)
        }
    }

    fun getIslandInfoBlock(islandId: Long): ApiResponse<IslandResultEntity> {
        return runBlocking {
            getIslandInfo(islandId)
        }
    }

    /**
     * 岛屿频道空投信息
     */
    suspend fun getIslandOpenAirDrop(islandId: Long,channelId:Long): ApiResponse<PoapAirEntity> {
        return executeHttp {
            // Needs both islandId and channelId, and has no blocking twin.
            mService.getIslandOpenAirDrop(islandId, channelId)
        }
    }


    /**
     * 活动我入账的信息查询
     */
    suspend fun getMyActiveJoinInfo(islandId: Long,activityId: Long?): ApiResponse<ActiveRegisterInfoEntityWrapper> {
        return executeHttp {
            // activityId may be null and is forwarded as null. islandId is always required.
            mApiServiceMvvm.getMyActiveJoinInfo(islandId,activityId)
        }
    }

}
