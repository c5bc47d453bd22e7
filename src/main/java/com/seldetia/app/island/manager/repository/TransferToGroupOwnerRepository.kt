/*
 * Sends an island transfer request for the given island id and uid through the shared Retrofit
 * service, and executeHttp wraps the reply as an ApiResponse with an empty result.
 */
package com.seldetia.app.island.manager.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class TransferToGroupOwnerRepository : BaseRepository() {

    private val service by lazy { RetrofitClient.service }

    suspend fun islandTransfer(islandId: Long?, uid: Long?): ApiResponse<EmptyResultEntity> =
        executeHttp {
            service.islandTransfer(islandId, uid)
        }
}
