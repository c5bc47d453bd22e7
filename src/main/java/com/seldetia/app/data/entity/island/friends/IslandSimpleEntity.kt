package com.seldetia.app.data.entity.island.friends

/**
 * 摘要信息
 */
data class IslandSimpleEntity(val id: Long, val gNo: Long, val uid: Long, val title: String, val coverUrl: String)
