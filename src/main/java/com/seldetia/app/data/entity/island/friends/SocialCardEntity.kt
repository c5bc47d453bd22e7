/*
 * Serializable holder for one user's social card: ids, two photo albums, profile fields, audit
 * state and free-period seconds; only hasUnlock is non-nullable.
 */
package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

data class SocialCardEntity(
    var nickName: String?,
    var hasUnlock: Boolean,
    var islandId: Long?,
    var uid: Long?,
    var figureAlbum: MutableList<AlbumEntity>?,
    var lifeAlbum: MutableList<AlbumEntity>?,
    var gender: Int?,
    var socialAim: String?,
    var age: Int?,
    var residenceCity: String?,
    var education: String?,
    var jobTrade: String?,
    var income: String?,
    var otherInfo: String?,
    var audited: Int?,
    var freeRemainingSeconds: Long?,
    var id: Long?,
) : Serializable {
    /**
     * Null seconds count as 0, which gives false.
     */
    fun isFreeRemaining() = (freeRemainingSeconds ?: 0) > 0//限免剩余时间大于0秒就认为在限时免费中
}
