/*
 * Caches one user's roles, the highest-priority role and a combined permission string. It is
 * stamped with lastCachedTime so callers can tell whether the cache is still fresh.
 */
package com.seldetia.app.data.entity.permission;

import com.seldetia.app.common.util.PermissionUtils;

import java.util.List;

public class DoUserRolesEntity {
    // 最大优先级的角色
    public DoRoleEntity max;
    // 权限值 解析通过 PermissionUtils.parsePermission(permission)
    public String permission;
    // 角色列表
    public List<DoRoleEntity> list;
    // 最后缓存的时间
    public long lastCachedTime;

    // 缓存有效期 10 分钟
    public boolean isCacheValid() {
        // 600000 ms is 10 minutes. A lastCachedTime of 0 always makes this false.
        return System.currentTimeMillis() - lastCachedTime < 600000L;
    }

    /**
     * Decoded from permission on the first call and reused afterwards.
     */
    private Long userPermission;
    /**权限值*/
    public long getUserPermission() {
        if (userPermission == null){
            this.userPermission = PermissionUtils.parsePermission(permission);
        }
        return userPermission;
    }
}
