package com.seldetia.app.data.entity.island

/**
 * 空投活动信息
 */
data class PoapAirEntity(
    val openAir: Boolean = false, // 是否有空投
    val poapId: Long = 0, // poap ID
    val poapAirId: Long = 0 // 空投的 id
)
