/*
 * Read-only id, name and color strings for one role, compared by value.
 */
package com.seldetia.app.data.entity.nft

data class PoapDetailCandidateRoleInfo(
    val roleId: String,
    val roleName: String,
    val roleColor: String
)
