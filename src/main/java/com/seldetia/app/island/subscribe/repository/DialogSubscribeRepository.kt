/*
 * Wraps the subscription network call: subscribeChannel passes its four nullable arguments
 * unchanged to RetrofitClient.service and returns the ApiResponse that executeHttp builds.
 */
package com.seldetia.app.island.subscribe.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class DialogSubscribeRepository : BaseRepository() {

    /**
     * Looked up on first use, not when the repository is built.
     */
    private val service by lazy { RetrofitClient.service }

    suspend fun subscribeChannel(channelId: Long?, subscribeBell: String?,
                                 subscribePeriod: Int?, inviteCode: String?): ApiResponse<EmptyResultEntity> {
        return executeHttp {
            service.subscribeChannel(channelId, subscribeBell, subscribePeriod, inviteCode)
        }
    }

}
