/*
 * Holds one Boolean, owned, as the entire content of this data class.
 */
package com.seldetia.app.data.entity.nft

data class CheckCardOwnedEntity(
    var owned: Boolean
)
