/*
 * Loads visit user history for an island as a CommonListResultEntity of VisitorEntity, forwarding
 * islandId, context and size unchanged to the shared Retrofit service through the inherited
 * executeHttp.
 */
package com.seldetia.app.island.friends.datingsquare.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class MeSeeWhoRepository : BaseRepository() {
    /**
     * Read from RetrofitClient on the first call only.
     */
    private val service by lazy { RetrofitClient.service }

    suspend fun getVisitUserHistory(
        islandId: Long?,
        context: String?,
        size: Long,
    ): ApiResponse<CommonListResultEntity<VisitorEntity>> = executeHttp {
        service.getVisitUserHistory(
            islandId,
            context,
            size,
        )
    }
}
