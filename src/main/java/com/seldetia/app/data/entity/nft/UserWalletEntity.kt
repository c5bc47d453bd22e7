/*
 * Mutable record pairing a Long id with nullable address and image strings.
 */
package com.seldetia.app.data.entity.nft

data class UserWalletEntity(
    var walletId: Long,
    var address: String?,
    var imageUrl: String?
)
