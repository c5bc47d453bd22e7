/*
 * Immutable title and description pair; data-class equality compares both strings.
 */
package com.seldetia.app.data.entity.island.nft

data class IslandGeneralNftAccountAuthority(

    val title: String,
    val desc: String,
)
