/*
 * Wraps a list of UserWalletEntity with an Int code defaulting to zero.
 */
package com.seldetia.app.data.entity.nft

data class UserWalletListEntity(
    var code: Int=0,
    var walletList: List<UserWalletEntity>
)
