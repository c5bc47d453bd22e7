/*
 * Adds guest fields, including an NFT avatar flag, to the simple user entity.
 */
package com.seldetia.app.data.entity.island.channelvoice

import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity

data class LiveGuestUserInfoEntity(
    val dNo: Int,
    val usingNftAvatar:Int?,
    val dodoId: Long?,
    val selfNickName: String?
) : IsSimpleUserInfoEntity() {

    fun isNft():Boolean {
        // Null or any value but 1 yields false.
        return usingNftAvatar?.equals(1) ?: false
    }
}
