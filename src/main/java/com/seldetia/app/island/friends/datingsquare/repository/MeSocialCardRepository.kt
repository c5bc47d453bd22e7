/*
 * Serves two independent suspend requests against the shared Retrofit service, one for the
 * caller's own social card detail and one for the visitor unread count; neither depends on the
 * other, so they can be called in any order.
 */
package com.seldetia.app.island.friends.datingsquare.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper
import com.seldetia.app.data.entity.island.friends.VisitorUnreadCountEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class MeSocialCardRepository : BaseRepository() {
    /**
     * Resolved lazily once and reused by both methods.
     */
    private val service by lazy { RetrofitClient.service }

    suspend fun getMySelfSocialCardDetail(
        islandId: Long?,
    ): ApiResponse<FriendCardDetailEntityWrapper> = executeHttp {
        service.getMySelfSocialCardDetail(
            islandId,
        )
    }

    /**
     * A null lastReadTime is passed through as is rather than replaced by a default here.
     */
    suspend fun getVisitUserUnreadCount(
        islandId: Long?,
        lastReadTime: Long?,
    ): ApiResponse<VisitorUnreadCountEntity> = executeHttp {
        service.getVisitUserUnreadCount(
            islandId,
            lastReadTime,
        )
    }
}
