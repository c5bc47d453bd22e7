package com.seldetia.app.data.entity.island.channelvoice

/**
 * 添加嘉宾返回数据
 */
data class GuestsChangeEntity(
    val channelId: Long?,
    val uids: String?,
    val addGuestList: List<GuestsListResultEntity>?
)
