/*
 * Counts how many permissions a permission string grants by parsing it into a mask and testing
 * each known permission's channelId against it, skipping entries whose itemType is 1; a null
 * string counts 0.
 */
package com.seldetia.app.island.ui.activity

import com.seldetia.app.common.util.PermissionUtils
import com.seldetia.app.permission.PermissionConstants

// 辅助类：权限计数逻辑
class PermissionCounter {
    // 计算权限字符串中包含的权限数量
    fun countPermissions(permissionText: String?): Int {
        if (permissionText == null) return 0

        val permissionMask = PermissionUtils.parse(permissionText)
        var count = 0

        for (permission in PermissionConstants.allPermissions) {
            if (permission.itemType != 1 &&
                PermissionUtils.hasPermission(permissionMask, permission.channelId)) {
                count++
            }
        }

        return count
    }
}
