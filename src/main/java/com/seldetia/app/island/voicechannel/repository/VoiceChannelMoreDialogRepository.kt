/*
 * Wraps three channel-scoped requests: start light-on, stop light-on and clear channel data. Each
 * is sent through the lazily created Retrofit service inside BaseRepository's executeHttp, which
 * hands the ApiResponse back to the caller.
 */
package com.seldetia.app.island.voicechannel.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.channelvoice.ChannelLightOnStatusEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class VoiceChannelMoreDialogRepository : BaseRepository() {

    /** 使用 Kotlin 委托确保 ServiceMvvm 延迟初始化 */
    private val service by lazy { RetrofitClient.service }

    /**
     * Start and stop both return the light-on status entity, so callers can read the resulting
     * state after either call.
     */
    suspend fun startLightOn(channelId: Long?): ApiResponse<ChannelLightOnStatusEntity> {
        return executeHttp { service.startLightOn(channelId) }
    }

    suspend fun stopLightOn(channelId: Long?): ApiResponse<ChannelLightOnStatusEntity> {
        return executeHttp { service.stopLightOn(channelId) }
    }

    suspend fun cleanupData(channelId: Long?): ApiResponse<EmptyResultEntity> {
        return executeHttp { service.cleanupData(channelId) }
    }
}
