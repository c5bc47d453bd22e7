/*
 * Immutable holder of seven non-null fields; data class supplies equality and copy.
 */
package com.seldetia.app.data.entity.nft

data class PoapServiceInfoEntity(
    val delegate: Int,
    val grantTip: String,
    val hasCertify: Boolean,
    val icon: String,
    val isBinding: Boolean,
    val plat: String,
    val price: Int
)
