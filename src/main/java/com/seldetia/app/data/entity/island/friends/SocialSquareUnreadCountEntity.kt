package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * 社交广场页面 的未展示数量和未展示列表 rest实体类
 */
data class SocialSquareUnreadCountEntity(
    var unreadCount: Int,
    var friendshipIslandList: MutableList<FriendshipIsland>
) : Serializable
