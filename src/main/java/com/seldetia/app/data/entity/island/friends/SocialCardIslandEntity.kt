/*
 * Pairs card details with an island; both are null by default.
 */
package com.seldetia.app.data.entity.island.friends

data class SocialCardIslandEntity(
    var card: FriendCardDetailEntity? = null, //用户信息
    val island: IslandSimpleEntity? = null,  //友友岛
)
