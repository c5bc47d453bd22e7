/*
 * Exposes island features as suspend functions that each forward one request to a Retrofit service
 * interface through executeHttp and return its ApiResponse. Invite-reward calls go to
 * gapisService; every other call goes to service. Both interfaces are fetched from RetrofitClient
 * on first use and reused after that. No request state or paging cursor is kept between calls, so
 * callers must supply tokens, page numbers and ids each time. A few methods reshape their
 * arguments before sending: a Boolean switch becomes 1 or -1, nullable filters are left out of a
 * parameter map, and red-packet detail paging uses a fixed size of 20.
 */
package com.seldetia.app.island.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.ac.IdNameEntity
import com.seldetia.app.data.entity.ac.IsManageLogEntity
import com.seldetia.app.data.entity.ac.UserFilterEntity
import com.seldetia.app.data.entity.island.AccountVerifiedEntity
import com.seldetia.app.data.entity.island.AccountVerifiedInfoEntity
import com.seldetia.app.data.entity.island.AccountVerifiedResult
import com.seldetia.app.data.entity.island.CommonOperateStatus
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.InviteFeatureStatus
import com.seldetia.app.data.entity.island.InviteHistoryExport
import com.seldetia.app.data.entity.island.IsPunishmentPublicityEntity
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity
import com.seldetia.app.data.entity.island.IslandGiftsShareRatio
import com.seldetia.app.data.entity.island.IslandGiftsSysStatusResp
import com.seldetia.app.data.entity.island.IslandHealthScore
import com.seldetia.app.data.entity.island.IslandHealthScoreRecord
import com.seldetia.app.data.entity.island.IslandJoinedListResultEntity
import com.seldetia.app.data.entity.island.IslandMouldEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.RsaKeysEntity
import com.seldetia.app.data.entity.island.UserInviteHistory
import com.seldetia.app.data.entity.island.UserInviteInfo
import com.seldetia.app.data.entity.island.redpacket.GrabRedPacketEntity
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity
import com.seldetia.app.data.entity.island.setting.IslandPrivacySettingEntity
import com.seldetia.app.data.entity.island.setting.UserPrivacySettingEntity
import com.seldetia.app.data.entity.reward.RechargePayEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.GapisServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

/**
 * Holds no mutable fields; every public method is a suspend function, so it must be called from a
 * coroutine, and each result is whatever executeHttp builds from the service call inside its
 * block.
 */
class IslandRepository : BaseRepository() {

    /**
     * Kotlin's default lazy is synchronized, so the service is read from RetrofitClient once, on
     * first access, even if several coroutines reach it together; later calls reuse that instance.
     */
    private val serviceLazy by lazy { RetrofitClient.service }
    private val gapisServiceLazy by lazy { RetrofitClient.gapisService }

    /**
     * Every method reads this getter rather than the lazy delegate, so the source of the service
     * only has to change in the delegate above.
     */
    private val service: ApiServiceMvvm
        get() = serviceLazy

    private val gapisService: GapisServiceMvvm
        get() = gapisServiceLazy

    /**
     * 邀请有礼 - 查询邀请有礼用户信息
     * @param island
     */
    suspend fun getUserInviteInfo(island: Long): ApiResponse<UserInviteInfo> {
        // The service call sits inside the executeHttp block rather than being made first, so the
        // request itself runs within whatever wrapping executeHttp applies.
        return executeHttp {
            gapisService.getUserInviteInfo(island)
        }
    }

    /**
     * 邀请有礼 - 设置邀请有礼提佣比例
     * @param island
     * @param percent
     */
    suspend fun setInviteRewardPercent(
        island: Long,
        percent: Int,
    ): ApiResponse<EmptyResultEntity> {
        return executeHttp {
            gapisService.setInviteRewardPercent(island, percent)
        }
    }

    /**
     * 邀请有礼 - 查询频道内是否支持邀请有礼功能
     * @param island
     */
    suspend fun islandInviteFeaturesEnable(island: Long): ApiResponse<InviteFeatureStatus> {
        return executeHttp {
            gapisService.islandInviteFeatureEnable(island)
        }
    }

    /**
     * 邀请有礼 - 查询频道内房主开启、关闭邀请有礼
     * @param island
     * @param op 操作类型
     */
    suspend fun islandInviteOp(island: Long, op: Int): ApiResponse<CommonOperateStatus> {
        // op is forwarded as a raw Int; no check limits it to open or close values here.
        return executeHttp {
            gapisService.islandInviteOp(island, op)
        }
    }

    /**
     * 邀请有礼 - 重置邀请记录
     * @param island
     */
    suspend fun resetInviteHistory(island: Long): ApiResponse<CommonOperateStatus> {
        return executeHttp {
            gapisService.resetInviteHistory(island)
        }
    }

    /**
     * 分页查询频道邀请有礼表单
     * @param island 频道ID
     * @param queryUid 用户Id
     * @param pageToken 分页
     * @param size 明细数量
     */
    suspend fun islandInviteHistory(
        island: Long,
        queryUid: Long,
        pageToken: String,
        size: Int,
    ): ApiResponse<CommonListResultEntity<UserInviteHistory>> {
        // Paging is driven entirely by the caller: pageToken and size go out unchanged, and this
        // class does not remember the token for the next page.
        return executeHttp {
            gapisService.islandInviteHistory(island, queryUid, pageToken, size)
        }
    }

    /**
     * 邀请有礼 - 导出邀请有礼表单
     * @param island
     */
    suspend fun islandInviteHistoryExport(island: Long): ApiResponse<InviteHistoryExport> {
        return executeHttp {
            gapisService.islandInviteHistoryExport(island)
        }
    }


    /**
     * 获取身份认证信息
     */
    suspend fun getIdentityVerifyInfo(): ApiResponse<AccountVerifiedInfoEntity> {
        return executeHttp {
            service.getIdentityVerifyInfo()
        }
    }

    /**
     * 身份认证
     */
    suspend fun getIdentityVerify(
        identityInfo: String,
        metaInfo: String,
    ): ApiResponse<AccountVerifiedEntity> {
        // Both strings are forwarded exactly as the caller passes them; this method adds no
        // formatting or encoding of its own.
        return executeHttp {
            service.getIdentityVerify(identityInfo, metaInfo)
        }
    }

    /**
     * 获取密钥对
     */
    suspend fun getRsaKeys(): ApiResponse<RsaKeysEntity> {
        return executeHttp {
            service.getRsaKeys()
        }
    }

    /**
     * 查询认证审核结果
     */
    suspend fun getVerifyResult(certifyId: String): ApiResponse<AccountVerifiedResult> {
        // certifyId is sent as given; calling this repeatedly simply repeats the query.
        return executeHttp {
            service.getVerifyResult(certifyId)
        }
    }

    /**
     * [免费分享礼物收益占比] 请求用户礼物收益占比信息
     */
    suspend fun islandShareRatioInfo(
        islandId: Long,
    ): ApiResponse<List<IslandGiftsShareRatio>> {
        return executeHttp {
            service.islandShareRatioInfo(islandId)
        }
    }


    /**
     * [免费分享礼物收益占比] 开关
     */
    suspend fun islandGiftsSysSwitch(
        islandId: Long,
        open: Boolean,
    ): ApiResponse<IslandGiftsSysStatusResp> {
        return executeHttp {
            // The Boolean is mapped to 1 for open and -1 for closed, so the server never receives
            // 0 from this method; for example open = false sends -1.
            service.islandGiftsSysSwitch(
                islandId,
                if (open) 1 else -1,
            )
        }
    }

    /**
     * [免费分享礼物收益占比] 礼物收益占比更新
     */
    suspend fun islandShareRatioUpdate(
        islandId: Long,
        ratioArrayJson: String,
        deleteIdArrayJson: String?,
    ): ApiResponse<Any> {
        // A null deleteIdArrayJson is passed on as null rather than being turned into an empty
        // array, and the result type is Any, so callers get no typed payload back.
        return executeHttp {
            service.islandShareRatioUpdate(
                islandId, ratioArrayJson, deleteIdArrayJson,
            )
        }
    }


    /**
     * 频道创建模板列表查询
     */
    suspend fun getIslandMoulds(): ApiResponse<List<IslandMouldEntity>> {
        return executeHttp {
            service.getIslandMoulds()
        }
    }

    /**
     * 频道信息查询
     */
    suspend fun islandInfo(islandId: Long): ApiResponse<IslandResultEntity> {
        return executeHttp {
            service.islandInfo(islandId)
        }
    }

    /**
     * Sends the whole map to islandUpdate in one request; values are nullable, so a key with a
     * null value is handed to the service as null, not dropped here.
     */
    suspend fun updateIslandInfo(
        islandId: Long, map: Map<String, String?>,
    ): ApiResponse<IslandResultEntity> {
        return executeHttp {
            service.islandUpdate(islandId, map)
        }
    }


    /**
     * 频道健康度分值
     */
    suspend fun islandHealthScore(island: Long): ApiResponse<IslandHealthScore> {
        return executeHttp {
            service.islandHealthScore(island)
        }
    }

    /**
     * 频道健康度操作记录
     */
    suspend fun islandHealthRecord(
        island: Long,
        reqSize: Int,
        pageContext: String,
    ): ApiResponse<CommonListResultEntity<IslandHealthScoreRecord>> {
        return executeHttp {
            // reqSize and pageContext are passed through unchanged; the caller carries pageContext
            // from one page to the next.
            service.islandHealthRecord(island, reqSize, pageContext)
        }
    }

    /**
     * 频道管理员操作记录
     */
    suspend fun islandManageOperateRecord(
        island: Long,
        lastId: Long?,
        pageSize: Int,
        targetUserId: Long?,
        actionType: Int?,
    ): ApiResponse<CommonListResultEntity<IsManageLogEntity>> {
        return executeHttp {
            // The map is built inside the executeHttp block and is typed HashMap<String, Any>, so
            // it cannot hold nulls; optional filters are therefore added only when present instead
            // of being sent as null.
            val params = hashMapOf<String, Any>()
            params["islandId"] = island
            // A null lastId leaves the key out entirely. For example lastId = null, pageSize = 20,
            // targetUserId = 5, actionType = null produces the keys islandId, pageSize and
            // targetUserId only.
            if (lastId != null) {
                params["lastId"] = lastId
            }
            params["pageSize"] = pageSize
            // targetUserId and actionType are independent filters; either, both or neither can be
            // sent.
            if (targetUserId != null) {
                params["targetUserId"] = targetUserId
            }
            if (actionType != null) {
                params["actionType"] = actionType
            }
            service.islandManageOperateRecord(params)
        }
    }

    /**
     * 频道管理员操作类型
     */
    suspend fun manageOperateTypeAction(): ApiResponse<CommonListResultEntity<IdNameEntity>> {
        return executeHttp {
            service.manageOperateTypeAction()
        }
    }

    /**
     * 频道管理员查询
     */
    suspend fun manageOperateTypeManager(islandId: Long): ApiResponse<CommonListResultEntity<UserFilterEntity>> {
        return executeHttp {
            service.manageOperateTypeManager(islandId)
        }
    }

    /**
     * [用户隐私策略]
     */
    suspend fun postUserPrivacySettingIslandInfo(params: HashMap<String, Any>): ApiResponse<UserPrivacySettingEntity> {
        return executeHttp {
            // The caller builds the full parameter map; it is forwarded without any check of its
            // keys.
            service.postUserPrivacySettingIslandInfo(params)
        }
    }

    /**
     * [用户隐私策略] 查询关联频道列表
     */
    suspend fun getUserPrivacySettingIslandList(): ApiResponse<UserPrivacySettingEntity> {
        return executeHttp {
            service.getUserPrivacySettingIslandList()
        }
    }

    /**
     * [用户隐私策略] 删除关联频道
     */
    suspend fun deleteUserPrivacySettingByIslandId(islandId: Long): ApiResponse<EmptyDataEntity> {
        return executeHttp {
            service.deleteUserPrivacySettingByIslandId(islandId)
        }
    }

    /**
     * [频道隐私策略]
     */
    suspend fun postPrivacySettingIslandInfo(params: HashMap<String, Any>): ApiResponse<IslandPrivacySettingEntity> {
        return executeHttp {
            // As with the user-level call, the map is passed through untouched, so its keys must
            // already match what the service expects.
            service.postPrivacySettingIslandInfo(params)
        }
    }

    /**
     * [频道隐私策略] 获取策略列表
     */
    suspend fun getPrivacySettingIslandList(islandId: Long): ApiResponse<IslandPrivacySettingEntity> {
        return executeHttp {
            service.getPrivacySettingIslandList(islandId)
        }
    }

    /**
     * [频道隐私策略] 删除关联频道
     */
    suspend fun deleteIslandPrivacySettingMember(params: HashMap<String, Any>): ApiResponse<EmptyDataEntity> {
        return executeHttp {
            // Deletion parameters come from the caller's map; no key is added or removed here.
            service.deleteIslandPrivacySettingMember(params)
        }
    }


    /**
     * 查询处罚公示信息
     */
    suspend fun queryPunishmentPublicity(islandId: Long): ApiResponse<CommonListResultEntity<IsPunishmentPublicityEntity>> {
        return executeHttp {
            service.queryPunishmentPublicity(islandId)
        }
    }

    /**
     * 查询频道加入列表
     */
    suspend fun queryJoinedIslandList(): ApiResponse<IslandJoinedListResultEntity> {
        return executeHttp {
            service.queryJoinedIslandList()
        }
    }

    /**
     * 查询用户详情
     */
    suspend fun queryUserListByIds(
        islandId: Long,
        uidJson: String,
    ): ApiResponse<CommonListResultEntity<IsSimpleUserInfoEntity>> {
        return executeHttp {
            // uidJson is expected to be already serialized by the caller; no list-to-JSON
            // conversion happens in this method.
            service.queryUserListByIds(islandId, uidJson)
        }
    }

    /**
     * 红包信息
     */
    suspend fun redPacketInfo(islandId: Long, channelId: Long): ApiResponse<Any> {
        return executeHttp {
            // Returns ApiResponse<Any>, so callers must interpret the payload themselves.
            service.redPacketInfo(islandId, channelId)
        }
    }


    /**
     * 红包结算
     */
    suspend fun redPacketPay(
        islandId: Long,
        channelId: Long,
        amount: Double,
        count: Int,
        type: Int,
        roleIds: String,
        blessing: String,
    ): ApiResponse<RechargePayEntity> {
        return executeHttp {
            // Arguments are passed by position, so their order must match the service method;
            // islandId and channelId are both Long, so swapping them would still compile. amount
            // is a Double and is not rounded here.
            service.redPacketPay(islandId,
                channelId,
                amount,
                count,
                type,
                roleIds,
                blessing)
        }
    }

    /**
     * 抢红包
     */
    suspend fun grabRedPacket(
        islandId: Long,
        channelId: Long,
        redPacketId: Long,
        messageId: Long,
    ): ApiResponse<GrabRedPacketEntity> {
        return executeHttp {
            // All four ids are Long and passed by position, so a mix-up in order would not be
            // caught by the compiler.
            service.grabRedPacket(islandId, channelId, redPacketId, messageId)
        }
    }

    /**
     * 查询红包详情
     */
    suspend fun redPacketDetail(
        islandId: Long,
        channelId: Long,
        redPacketId: Long,
        pn: Int,
    ): ApiResponse<RedPacketDetailEntity> {
        return executeHttp {
            // The page size is fixed at 20, so each call asks for up to 20 records of page pn;
            // callers cannot change the size through this method.
            service.redPacketDetail(islandId,
                channelId,
                redPacketId,
                pn,
                20)
        }
    }

}
