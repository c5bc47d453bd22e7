package com.seldetia.app.data.entity.island.channel

/**
 * 转发对象
 * @property id Int
 * @property title String
 * @property channelList List<IslandChannelEntity>
 */
data class ForwardVO(
    val channelList: List<IslandChannelEntity>,
    val defaultChannelId: Int,
    val id: Int,
    val title: String,
)
