/*
 * Receives an island's role list and opens the identity editor for each role whose id equals
 * targetId, passing the island id and true as the flag. A null result or list opens nothing.
 */
package com.seldetia.app.island.ui.activity

import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity
import com.seldetia.app.logic.ResultCallback
import app.nav.AppNavigator

// 回调处理类
class RoleGrantCallback(
    private val targetId: Long,
    private val activity: IsWebGadgetActivity,
    private val islandId: Long
) : ResultCallback<CommonListResultEntity<DoRoleEntity>> {

    override fun onFinish(result: CommonListResultEntity<DoRoleEntity>?) {
        // Every matching role triggers a navigation call, so duplicate ids would open the editor
        // more than once.
        result?.list?.forEach { role ->
            if (role?.id == targetId) {
                AppNavigator.getInstance().gotoIsIslandIdentityEditWithFlag(
                    activity, islandId, role, null, true
                )
            }
        }
    }

    override fun onError(code: Int, reason: String) {
    }
}
