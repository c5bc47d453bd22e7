/*
 * Holds one nullable, changeable message string, compared by value as a data class.
 */
package com.seldetia.app.data.entity.nft

data class MetamaskIssueEntity(
    var message: String?
)
