/*
 * Holds one permission key with a three-way status, derived from granted and denied bit sets
 * through PermissionUtils.hasFlag.
 */
package com.seldetia.app.permission;

import com.seldetia.app.common.util.PermissionUtils;

public class AccessState {
    public long permissionKey;
    public int status;//-1：拒绝/0：未知/1：允许

    public AccessState(long permissionKey, int status) {
        this.permissionKey = permissionKey;
        this.status = status;
    }

    /**
     * A non-positive key yields 0 before any flag test. Denial is tested before grant, so a key
     * present in both sets resolves to -1.
     */
    public static AccessState resolve(long neededPermission, long grantedPermission, long deniedPermission) {
        if (neededPermission <= 0) {
            return new AccessState(neededPermission, 0);
        } else if (PermissionUtils.hasFlag(deniedPermission, neededPermission)) {
            return new AccessState(neededPermission, -1);
        } else if (PermissionUtils.hasFlag(grantedPermission, neededPermission)) {
            return new AccessState(neededPermission, 1);
        } else {
            return new AccessState(neededPermission, 0);
        }
    }

    public boolean isGranted() {
        return status == 1;
    }

    public boolean isDenied() {
        return status == -1;
    }
}
