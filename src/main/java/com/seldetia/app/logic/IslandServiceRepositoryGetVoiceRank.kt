/*
 * Chooses one of three voice rank endpoints on the repository's MVVM service by requestType. It
 * passes on the channel, the queried user and the paging context, always with a page size of 20.
 */
package com.seldetia.app.logic

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.channelvoice.VoiceUserRankEntity

internal suspend fun getVoiceRank(
    repository: IslandServiceRepository,
    requestType: Int,
    channelId: Long,
    queryUid: Long?,
    context: String?,
): ApiResponse<CommonListResultEntity<VoiceUserRankEntity>> {
    val service = repository.accessMvvmService()
    // Any requestType other than 1 or 2, including 0, gets the same rank as 0.
    return when (requestType) {
        0 -> {
            service.rankLightOn(channelId, queryUid, 20, context)
        }
        // 收礼排行
        1 -> {
            service.rankGiftsReceived(channelId, queryUid, 20, context)
        }
        // 送礼排行
        2 -> {
            service.rankGiveGifts(channelId, queryUid, 20, context)
        }
        else -> service.rankLightOn(channelId, queryUid, 20, context)
    }
}
