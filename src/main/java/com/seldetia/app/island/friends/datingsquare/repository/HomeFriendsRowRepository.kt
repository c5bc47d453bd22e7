/*
 * Loads the social card feature state for one island, passing the nullable islandId straight to
 * the shared Retrofit service inside the inherited executeHttp wrapper.
 */
package com.seldetia.app.island.friends.datingsquare.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.friends.SocialCardFeatureStateResultEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class HomeFriendsRowRepository : BaseRepository() {
    /**
     * Resolved lazily on the first request.
     */
    private val service by lazy { RetrofitClient.service }

    suspend fun getSocialCardFeatureState(
        islandId: Long?,
    ): ApiResponse<SocialCardFeatureStateResultEntity> = executeHttp {
        service.getSocialCardFeatureState(
            islandId,
        )
    }
}
