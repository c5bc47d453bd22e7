/*
 * Queries a channel's light-on lists in two directions, toward the current user and from them,
 * sharing one lazily resolved service.
 */
package com.seldetia.app.island.voicechannel.repository

import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class LightOnListRepository: BaseRepository() {
    private val service by lazy { RetrofitClient.service }

    /**
     * size and context are passed through untouched and may be null.
     */
    suspend fun getLightOnListToMe(channelId: Long?,size: Int?,context:String?) =
        executeHttp { service.lightOnListToMySelf(channelId,size,context) }

    suspend fun getMyLightOnList(channelId: Long?,size: Int?,context:String?) =
        executeHttp { service.lightOnListFromMe(channelId,size,context) }

}
