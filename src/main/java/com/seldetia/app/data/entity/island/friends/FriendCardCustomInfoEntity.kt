/*
 * Holds one supplementary question-and-answer item whose equality and hash use only id, question
 * and answer.
 */
package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * @description :补充信息
 */

data class FriendCardCustomInfoEntity(
    var id:String="",
    var question:String="",
    var answer:String="",
    var description:String=""
):Serializable{
    /**
     * Body property: copy() resets it to false, and equals, hashCode and toString ignore it.
     */
    var required:Boolean=false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FriendCardCustomInfoEntity

        // Items that differ only in description or required compare equal.
        if (id != other.id) return false
        if (question != other.question) return false
        if (answer != other.answer) return false

        return true
    }

    /**
     * Uses the same three fields as equals, as hash-based collections require.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + question.hashCode()
        result = 31 * result + answer.hashCode()
        return result
    }

    override fun toString(): String {
        return "FriendCardCustomInfoEntity(id=$id, question=$question, answer=$answer, description=$description)"
    }
}
