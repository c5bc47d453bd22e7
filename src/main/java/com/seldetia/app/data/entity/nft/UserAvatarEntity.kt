/*
 * Holds two read-only strings, either of which may be null.
 */
package com.seldetia.app.data.entity.nft

data class UserAvatarEntity(
    val avatarUrl: String?,
    val auditAvatarUrl: String?
)
