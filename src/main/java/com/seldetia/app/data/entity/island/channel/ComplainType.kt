/*
 * Pairs an integer type code with a content string, compared by value.
 */
package com.seldetia.app.data.entity.island.channel

data class ComplainType(
    val type: Int,
    val content: String
)
