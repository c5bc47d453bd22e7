/*
 * Changeable record whose fields are all nullable except id, which pairs with the negative
 * invalid-id constant.
 */
package com.seldetia.app.data.entity.nft

const val NftLinkAddressesEntityInvalidId = -111

data class NftLinkAddressesEntity(
    var id: Int,
    var plat: String?,
    var issuer: String?,
    var uid: Int?,
    var address: String?,
    var createTime: String?,
    var updateTime: String?,
    var platName: String?
)
