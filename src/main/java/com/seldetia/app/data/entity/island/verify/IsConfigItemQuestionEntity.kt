/*
 * Immutable holder pairing a question text, its answer and an integer joinType.
 */
package com.seldetia.app.data.entity.island.verify

data class IsConfigItemQuestionEntity(
    val question: String,
    val answer: String,
    val joinType: Int,
)
