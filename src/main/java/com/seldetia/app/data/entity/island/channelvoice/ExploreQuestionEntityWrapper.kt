/*
 * Bundles a nullable question list with a separately reassignable nullable question.
 */
package com.seldetia.app.data.entity.island.channelvoice

data class ExploreQuestionEntityWrapper(
    val list: List<ExploreQuestionEntity>?,
    var question: ExploreQuestionEntity?
)
