/*
 * Loads one channel's light-on summary through the inherited executeHttp helper.
 */
package com.seldetia.app.island.voicechannel.repository

import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class LightOnSummaryDialogRepository : BaseRepository() {

    private val service by lazy { RetrofitClient.service }

    suspend fun getLightOnSummary(channelId: Long?) =
        executeHttp { service.getLightOnSummary(channelId) }
}
