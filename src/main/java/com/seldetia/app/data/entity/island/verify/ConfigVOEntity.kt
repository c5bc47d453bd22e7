package com.seldetia.app.data.entity.island.verify

/**
 * Same shape as ConfigQuestionEntity, except that its list holds IsConfigItemQuestionEntity items.
 */
data class ConfigVOEntity(
    val joinIslandExt: GetJoinIslandExt?,
    val joinType: Int,
    val configList: List<IsConfigItemQuestionEntity>?
)
