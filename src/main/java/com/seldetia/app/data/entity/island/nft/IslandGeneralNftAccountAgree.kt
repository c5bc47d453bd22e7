/*
 * Immutable type and title record whose link may be null, so readers must check it.
 */
package com.seldetia.app.data.entity.island.nft

data class IslandGeneralNftAccountAgree(
    val type: String,
    val title: String,
    val link: String?,
)
