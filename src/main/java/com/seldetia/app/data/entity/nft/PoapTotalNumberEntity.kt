/*
 * Holds two mutable Int counts that callers may reassign after construction.
 */
package com.seldetia.app.data.entity.nft

data class PoapTotalNumberEntity(
    var allPoapcCount: Int,
    var oneSelfPoap: Int
)
