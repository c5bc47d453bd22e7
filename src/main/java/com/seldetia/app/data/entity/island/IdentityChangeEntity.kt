/*
 * Holds one optional RoleMemberChange, which is null by default.
 */
package com.seldetia.app.data.entity.island

data class IdentityChangeEntity(
    var roleMember: RoleMemberChange? = null,
)
