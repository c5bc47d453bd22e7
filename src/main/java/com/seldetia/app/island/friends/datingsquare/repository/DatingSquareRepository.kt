/*
 * Requests the social square for an island through the shared Retrofit service; the suspend method
 * forwards its four arguments unchanged, in order, and lets the inherited executeHttp produce the
 * ApiResponse.
 */
package com.seldetia.app.island.friends.datingsquare.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.friends.SocialSquareResultEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class DatingSquareRepository : BaseRepository() {

    /**
     * Fetched on first use, not when the repository is built.
     */
    private val service by lazy { RetrofitClient.service }

    suspend fun getSocialSquare(
        islandId: Long?,
        friendshipIslandId: Long?,
        context: String?,
        size: Long,
    ): ApiResponse<SocialSquareResultEntity> = executeHttp {
        service.getSocialSquare(
            islandId,
            friendshipIslandId,
            context,
            size,
        )
    }
}
