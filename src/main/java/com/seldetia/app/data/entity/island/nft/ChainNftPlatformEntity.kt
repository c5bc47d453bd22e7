/*
 * Plain immutable record; as a data class, its equality and hashing use all seven constructor
 * fields.
 */
package com.seldetia.app.data.entity.island.nft

data class ChainNftPlatformEntity(
    val id: Int,
    val displayName: String,
    val name: String,
    val icon: String,
    val type: String,
    val goto: String,
    val multiAddr: Int,
)
