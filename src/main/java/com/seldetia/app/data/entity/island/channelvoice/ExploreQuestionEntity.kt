/*
 * Represents a serializable question with an id and text, using hand-written equality and hashing.
 */
package com.seldetia.app.data.entity.island.channelvoice

import java.io.Serializable

data class ExploreQuestionEntity(
    val id: Int,
    val question: String
) : Serializable {

    // Equality by exact runtime class, id and question
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ExploreQuestionEntity
        if (id != other.id) return false
        if (question != other.question) return false
        return true
    }

    override fun hashCode(): Int {
        // Example: id 2 and a question hash of 5 give 2 * 31 + 5 = 67; overflow wraps.
        return id * 31 + question.hashCode()
    }
}
