/*
 * Holds one item's fields by value; only issuer and name may be null, and only hide is a var, so
 * it alone can change without copy().
 */
package com.seldetia.app.data.entity.nft

data class NftInfoEntity(
    val address: String,
    val chain: String,
    val contractAddress: String,
    val createTime: Long,
    val deleted: Int,
    var hide: Int,
    val id: Int,
    val image: String,
    val issuer: String?,
    val link: String,
    val name: String?,
    val newNftId: String,
    val nftId: String,
    val params: String,
    val plat: String,
    val platName: String,
    val relatedAddress: String,
    val seriesName: String,
    val tokenId: String,
    val uid: Int,
    val updateTime: Long
)
