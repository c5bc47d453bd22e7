/*
 * Fetches an island's roles and hands them to RoleGrantCallback; a null activity makes the call do
 * nothing.
 */
package com.seldetia.app.island.ui.activity

// 角色获取服务类
object RoleFetcher {
    fun grantRole(islandId: Long, roleId: Long, webActivity: IsWebGadgetActivity?) {
        webActivity ?: return

        webActivity.getIslandLogic().listRoles(
            islandId,
            RoleGrantCallback(roleId, webActivity, islandId)
        )
    }
}
