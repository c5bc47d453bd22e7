/*
 * Fetches one voice channel's guest list, with the call run inside the inherited executeHttp
 * wrapper.
 */
package com.seldetia.app.island.voicechannel.repository

import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class GuestsListHelperRepository: BaseRepository() {

    /**
     * RetrofitClient.service is read on first use, then reused.
     */
    private val service by lazy { RetrofitClient.service }

    suspend fun getGuestsList(channelId: Long?) =
        executeHttp { service.getGuestsList(channelId) }
}
