package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * 好友岛屿信息
 */
data class FriendshipIslandEntity(
        var islandId: Long?,
        var islandTitle: String?,
        var islandCoverUrl: String?,
        var expireSecond: Long?,
        var socialCardCount: Int?
) : Serializable
