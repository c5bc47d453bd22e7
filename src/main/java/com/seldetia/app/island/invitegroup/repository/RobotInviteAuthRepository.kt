/*
 * Asks the server to add a bot to an island with a permission string, passing the call through
 * executeHttp so the caller gets an ApiResponse.
 */
package com.seldetia.app.island.invitegroup.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.invitegroup.InviteGroupResultEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class RobotInviteAuthRepository : BaseRepository() {

    /**
     * Fetched from RetrofitClient on first use, then reused.
     */
    private val service: ApiServiceMvvm by lazy {
        RetrofitClient.service
    }

    suspend fun botJoinIsland(
        botUid: String,
        islandId: String,
        permission: String
    ): ApiResponse<InviteGroupResultEntity> {
        return executeHttp {
            service.botJoinIsland(botUid, islandId, permission)
        }
    }
}
