package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * @description : 好友列表的生效好友实体
 */

data class FriendshipIsland(
    var islandId:Long,
    var islandTitle:String,
    var islandCoverUrl:String,
    var unreadCount:Int
) : Serializable
