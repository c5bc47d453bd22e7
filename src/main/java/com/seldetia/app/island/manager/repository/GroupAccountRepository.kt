/*
 * Fetches the group account of an island through the shared Retrofit service, and executeHttp from
 * BaseRepository runs the call and returns the result as an ApiResponse.
 */
package com.seldetia.app.island.manager.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.manager.GroupAccountResultEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class GroupAccountRepository : BaseRepository() {

    private val service by lazy { RetrofitClient.service }

    suspend fun getGroupAccount(islandId: Long?): ApiResponse<GroupAccountResultEntity> = executeHttp {
        service.getGroupAccount(islandId)
    }
}
