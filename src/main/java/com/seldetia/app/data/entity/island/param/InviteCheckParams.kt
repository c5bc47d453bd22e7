/*
 * Has the same single-field shape as GenerateLinkParams: one mutable bot uid string, compared by
 * value.
 */
package com.seldetia.app.data.entity.island.param

data class InviteCheckParams(
    var botUid: String
)
