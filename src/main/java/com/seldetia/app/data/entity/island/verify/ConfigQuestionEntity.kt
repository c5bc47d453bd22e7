package com.seldetia.app.data.entity.island.verify

/**
 * Join settings pairing a join type with an optional extension and an optional question list.
 */
data class ConfigQuestionEntity(
    val joinIslandExt: GetJoinIslandExt?,
    val joinType: Int,
    val questionList: List<IsItemQuestionEntity>?
)
