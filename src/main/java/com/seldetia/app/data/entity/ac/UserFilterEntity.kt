/*
 * Holds a user's profile, location, account and NFT-avatar fields as one mutable, serializable
 * record, with one check for whether the NFT avatar is in use.
 */
package com.seldetia.app.data.entity.ac

import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments and filled in field by
 * field, and it can be passed where java.io.Serializable is required.
 */
data class UserFilterEntity(
    var acFruit: String? = null,
    var acHemisphere: String? = null,
    var acIsland: String? = null,
    var acNo: String? = null,
    var acRegisterDate: Long? = null,
    var authType: Int = 0,
    var avatarUrl: String = "",
    var backgroundUrl: String? = null,
    var bot: Int = 0,
    var city: String? = null,
    var countryCode: Int? = null,
    var createTime: Long = 0L,
    var dNo: Int = 0,
    var isolation: Int = 0,
    var latitude: String? = null,
    var longitude: String? = null,
    var marketChannel: String = "",
    var mobile: Long? = null,
    var nftAddress: String = "",
    var nftId: Int = 0,
    var nftOriginId: String = "",
    var nftPlat: String = "",
    var nftTokenId: String = "",
    var nftWalletAddress: String = "",
    var nickName: String = "",
    var packageName: String = "",
    var province: String? = null,
    var regionStatus: Int? = null,
    var sex: Int = 0,
    var sign: String? = null,
    var status: Int = 0,
    var uid: Long = 0,
    var uids: String = "",
    var usingNftAvatar: Int = 0
) : Serializable {

    fun isNft(): Boolean {
        // Only the exact value 1 counts, so the default 0 and any other number, such as 2, give
        // false.
        return usingNftAvatar == 1
    }
}
