package com.seldetia.app.island.voicechannel.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.channelvoice.ConfigMakeFriendEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

/**
 * 推广工具弹窗数据源。
 *
 * 对应接口：
 * - [getMakeFriendConfig]：读取交友推广配置。
 * - [setMakeFriendConfig]：设置交友推广配置。
 *
 * 说明：
 * - 本仓库只负责参数装配与 `ApiResponse` 透传。
 */
class PromotionToolsRepository : BaseRepository() {

    /**
     * 延迟获取 ServiceMvvm 声明式 Retrofit 接口。
     */
    private val service by lazy { RetrofitClient.service }

    /**
     * 查询交友推广配置。
     *
     * @param channelId 频道主键 ID，仅做透传。
     */
    suspend fun getMakeFriendConfig(channelId: Long?): ApiResponse<ConfigMakeFriendEntity> =
        executeHttp { service.getMakeFriendConfig(channelId) }

    /**
     * 设置交友推广配置。
     *
     * @param channelId 频道主键 ID，仅做透传。
     * @param promotionSquare 推广广场配置值，仅做透传。
     * @param promotionActivity 推广活动配置值，仅做透传。
     */
    suspend fun setMakeFriendConfig(
        channelId: Long?,
        promotionSquare: String?,
        promotionActivity: String?
    ): ApiResponse<EmptyResultEntity> =
        executeHttp { service.setMakeFriendConfig(channelId, promotionSquare, promotionActivity) }
}
