/*
 * Wraps five light-on network calls for a voice channel. Each suspend method passes its arguments
 * unchanged to the Retrofit service inside executeHttp and returns the resulting ApiResponse, so
 * callers must run them from a coroutine.
 */
package com.seldetia.app.island.voicechannel.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.channelvoice.ChannelLightOnStatusEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnReceiveEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class VoiceLightOnRepository : BaseRepository() {
    /**
     * Fetched from RetrofitClient on first access, so creating the repository does not touch the
     * client; later calls reuse that same instance.
     */
    private val service: ApiServiceMvvm by lazy { RetrofitClient.service }

    /**
     * Turns the light on for toUid in the channel; lightOnToUserOff below takes the same arguments
     * and returns the same entity type.
     */
    suspend fun lightOnToUser(
        channelId: Long?,
        toUid: Long?
    ): ApiResponse<LightOnUserEntity> = executeHttp {
        service.lightOnToUser(channelId, toUid)
    }

    suspend fun getLightOnStatus(
        channelId: Long?
    ): ApiResponse<ChannelLightOnStatusEntity> = executeHttp {
        // Keyed by channel only and delegates to getLightOnStatue.
        service.getLightOnStatue(channelId)
    }

    suspend fun batchGetLightAmount(
        channelId: Long?,
        uidList: String?
    ): ApiResponse<CommonListResultEntity<LightOnReceiveEntity>> = executeHttp {
        // uidList goes to the service as one string rather than a list, and null arguments are
        // forwarded without checks.
        service.batchGetLightAmount(channelId, uidList)
    }

    suspend fun getAllCurrentActive(
        channelId: Long?
    ): ApiResponse<CommonListResultEntity<LightOnUserEntity>> = executeHttp {
        service.getAllCurrentActive(channelId)
    }

    suspend fun lightOnToUserOff(
        channelId: Long?,
        toUid: Long?
    ): ApiResponse<LightOnUserEntity> = executeHttp {
        service.lightOnToUserOff(channelId, toUid)
    }
}
