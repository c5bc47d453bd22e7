/*
 * Fetches a user's profile and the list of islands the caller administers, each request passed
 * through executeHttp so results arrive as ApiResponse values.
 */
package com.seldetia.app.island.invitegroup.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.invitegroup.IslandAdminListResultEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class RobotInviteGroupRepository : BaseRepository() {

    private val service: ApiServiceMvvm by lazy {
        RetrofitClient.service
    }

    suspend fun getUserInfo(
        otherUid: Long,
        tempGroupId: Long?,
    ): ApiResponse<UserInfoResultEntity> {
        return executeHttp {
            // A null temporary group id is sent as 0L, so the service call always gets a non-null
            // number.
            service.getUserInfo(otherUid, tempGroupId ?: 0L)
        }
    }

    suspend fun queryAdminIslandList(): ApiResponse<IslandAdminListResultEntity> {
        return executeHttp {
            service.queryAdminIslandList()
        }
    }
}
