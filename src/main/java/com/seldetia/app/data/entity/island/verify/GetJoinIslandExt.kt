/*
 * Immutable record of channel and island IDs, pass and total counts and a notify type.
 */
package com.seldetia.app.data.entity.island.verify

data class GetJoinIslandExt(
    val channelId: Long,
    val channelName: String,
    val islandId: Long,
    val passNum: Int,
    val totalNum: Int,
    val notifyType: Int
)
