package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * 好友请求时间
 */
data class FriendshipRequestTime(
        var islandId: Long?,
        var timestamp: Long?) : Serializable
