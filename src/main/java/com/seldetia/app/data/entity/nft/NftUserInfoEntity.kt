/*
 * Read-only values: nullable avatarUrl and nickName, and non-null Ints total and usingNftAvatar.
 */
package com.seldetia.app.data.entity.nft

data class NftUserInfoEntity(
    val avatarUrl: String?,
    val nickName: String?,
    val total: Int,
    val usingNftAvatar: Int
)
