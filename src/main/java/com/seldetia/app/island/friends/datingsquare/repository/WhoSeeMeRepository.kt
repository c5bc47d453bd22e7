/*
 * Fetches a list of VisitorEntity records for the visit-user list as a suspending call, passing
 * island id, context and size unchanged to the shared Retrofit service inside executeHttp.
 */
package com.seldetia.app.island.friends.datingsquare.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class WhoSeeMeRepository : BaseRepository() {

    /**
     * Looked up from RetrofitClient on first use.
     */
    private val service by lazy { RetrofitClient.service }

    /** 谁看过我 */
    suspend fun getVisitUserList(
        islandId: Long?,
        context: String?,
        size: Long
    ): ApiResponse<CommonListResultEntity<VisitorEntity>> =
        executeHttp { service.getVisitUserList(islandId, context, size) }
}
