/*
 * Wraps the social-card endpoints of ApiServiceMvvm in suspend functions. Each method passes one
 * service call through the inherited executeHttp, so callers get an ApiResponse rather than a raw
 * result. The service is resolved lazily from RetrofitClient and shared by every method. No other
 * state is kept, so the methods can be called in any order. A few methods reshape their arguments
 * before the call: the page size is fixed, a fractional amount is truncated to an integer,
 * extra-info params become a map, and a card is sent as a chat message built from string fields.
 */
package com.seldetia.app.island.friends.common.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper
import com.seldetia.app.data.entity.island.friends.FriendCardWechatEntity
import com.seldetia.app.data.entity.island.friends.FriendShipCardStatusEntity
import com.seldetia.app.data.entity.island.friends.SocialCardBaseInfoResultEntity
import com.seldetia.app.data.entity.island.friends.SocialCardFirstEditConfig
import com.seldetia.app.data.entity.island.friends.SocialCardIslandEntity
import com.seldetia.app.data.entity.island.friends.SupplementTagEntity
import com.seldetia.app.data.entity.island.friends.SupplementTagEntityResult
import com.seldetia.app.data.entity.live.MessageResultEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.island.friends.detail.entity.FriendCardExtraParams
import com.seldetia.app.ui.base.BaseRepository
import java.util.UUID

/**
 * 交友通用 Repository
 *
 * 社交名片基础信息查询、新建/编辑/删除、搭子类型标签管理、
 * 名片解锁/发送等
 */
class FriendsCommonRepository : BaseRepository() {
    /**
     * Lazy, so RetrofitClient.service is read only when the first request actually runs; after
     * that, every method reuses the same instance.
     */
    private val service: ApiServiceMvvm by lazy {
        RetrofitClient.service
    }

    /**
     * 查询社交名片使用条件
     *
     * @param islandId 岛屿 ID，可为空
     */
    suspend fun getSocialCardBaseInfo(islandId: Long?): ApiResponse<SocialCardBaseInfoResultEntity> {
        return executeHttp {
            service.getSocialCardBaseInfo(islandId)
        }
    }

    /**
     * 查询社交名片首次填写配置
     */
    suspend fun getFCFirstSubmitTemplate(islandId: Long): ApiResponse<SocialCardFirstEditConfig> {
        return executeHttp {
            service.getFCFirstSubmitTemplate(islandId)
        }
    }

    /**
     * 查询我的社交名片（每页 10 条）
     */
    suspend fun getMyselfSocialCard(context: String?): ApiResponse<CommonListResultEntity<SocialCardIslandEntity>> {
        return executeHttp {
            // The page size is fixed at 10, and context is passed through unchanged, including
            // null.
            service.getMyselfSocialCard(context, 10)
        }
    }

    /**
     * 查询自己社交名片详情
     */
    suspend fun getSelfSocialCardDetail(islandId: Long): ApiResponse<FriendCardDetailEntityWrapper> {
        return executeHttp {
            service.getSelfSocialCardDetail(islandId)
        }
    }

    /**
     * 查询用户社交名片
     *
     * @param scene 使用场景
     */
    suspend fun getUserSocialCard(cardId: Long, scene: String): ApiResponse<FriendCardDetailEntityWrapper> {
        return executeHttp {
            service.getSocialCardDetail(cardId, scene)
        }
    }

    /**
     * 发布/编辑名片信息
     */
    suspend fun socialCardSubmit(map: Map<String, Any>): ApiResponse<FriendCardDetailEntityWrapper> {
        return executeHttp {
            service.socialCardSubmit(map)
        }
    }

    /**
     * 删除交友名片
     */
    suspend fun deleteFriendCard(cardId: Long): ApiResponse<EmptyResultEntity> {
        return executeHttp {
            service.deleteFriendCard(cardId)
        }
    }

    /**
     * 解锁微信号码
     */
    suspend fun unlockWechat(islandId: Long, cardId: Long, bell: Double): ApiResponse<FriendCardWechatEntity> {
        return executeHttp {
            // bell.toInt() truncates toward zero, so 12.9 is sent as 12 and -1.5 as -1; any
            // fractional part never reaches the service.
            service.unlockWechat(islandId, cardId, bell.toInt())
        }
    }

    /**
     * 查询搭子类型标签列表
     */
    suspend fun getMatchMakerTagList(islandId: Long): ApiResponse<CommonListResultEntity<SupplementTagEntity>> {
        return executeHttp {
            service.getMatchMakerTagList(islandId)
        }
    }

    /**
     * 新增搭子类型标签
     */
    suspend fun createMatchMakerTag(islandId: Long, tag: String): ApiResponse<SupplementTagEntityResult> {
        return executeHttp {
            service.createMatchMakerTag(islandId, tag)
        }
    }

    /**
     * 删除搭子类型标签
     */
    suspend fun deleteMatchMakerTag(tagId: Int, islandId: Long): ApiResponse<EmptyResultEntity> {
        return executeHttp {
            service.deleteMatchMakerTag(tagId, islandId)
        }
    }

    /**
     * 编辑名片附加信息
     */
    suspend fun editFcExtraInfo(params: FriendCardExtraParams): ApiResponse<FriendCardDetailEntityWrapper> {
        return executeHttp {
            // params.toMap() is evaluated inside the block given to executeHttp, so the conversion
            // and the request run as one call.
            params.toMap().let { service.editFcExtraInfo(it) }
        }
    }

    /**
     * 以聊天消息向搭子发送交友名片
     */
    suspend fun sendFriendCardToMatchMakers(toUid: Long, islandId: Long, cardId: Long): ApiResponse<MessageResultEntity> {
        return executeHttp {
            service.sendChatMsg(
                HashMap<String, String>().apply {
                    put("toUid", toUid.toString())
                    put("chatMsgType", 4.toString())
                    // A fresh random UUID is generated on every call, so two sends with identical
                    // arguments still carry different tk values.
                    put("tk", UUID.randomUUID().toString())
                    put("islandId", islandId.toString())
                    put("socialCardId", cardId.toString())
                }
            )
        }
    }

    /**
     * 查询两个岛屿间的交友名片状态
     */
    suspend fun getFriendShipCardStatus(
        sourceIslandId: Long,
        targetIsland: Long
    ) : ApiResponse<FriendShipCardStatusEntity> {
        return executeHttp {
            // The source island is passed first and the target island second, in the same order as
            // this method's parameters.
            service.getFriendShipCardStatus(sourceIslandId, targetIsland)
        }
    }
}
