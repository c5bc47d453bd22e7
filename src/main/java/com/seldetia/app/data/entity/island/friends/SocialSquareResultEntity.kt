package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * 社交广场
 */
data class SocialSquareResultEntity(
    var list: MutableList<SocialCardEntity>?,
    val friendshipIsland: FriendshipIslandEntity?,
    val hasMore: Boolean,
    val context: String?,
    val timestamp: Long?
) : Serializable
