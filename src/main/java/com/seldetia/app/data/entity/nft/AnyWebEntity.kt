/*
 * Groups four non-null String fields: chainId, addresses, code and scopes.
 */
package com.seldetia.app.data.entity.nft

data class AnyWebEntity(
    var chainId: String,
    var addresses: String,
    var code: String,
    var scopes: String
)
