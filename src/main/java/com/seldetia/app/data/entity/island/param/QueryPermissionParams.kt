/*
 * Holds one mutable bot uid string, with the same shape as InviteCheckParams and
 * GenerateLinkParams.
 */
package com.seldetia.app.data.entity.island.param

data class QueryPermissionParams(
    var botUid: String
)
