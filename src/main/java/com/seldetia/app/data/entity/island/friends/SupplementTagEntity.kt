/*
 * Pairs a numeric id with a supplementary tag's text, with no defaults.
 */
package com.seldetia.app.data.entity.island.friends

data class SupplementTagEntity(
    val id: Int,
    val tag: String
)
