/*
 * Immutable record with a Long id whose two nested lists may be null, which is distinct from
 * empty, so readers must check both.
 */
package com.seldetia.app.data.entity.island.nft

data class IslandGeneralNftAccountEntity(
    val id: Long,
    val name: String,
    val icon: String,
    val type: String,
    val displayName: String,
    val grantTip: String,
    val authorities: List<IslandGeneralNftAccountAuthority>?,
    val agree: List<IslandGeneralNftAccountAgree>?,
)
