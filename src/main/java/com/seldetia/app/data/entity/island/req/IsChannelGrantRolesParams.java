/*
 * Holds a role-grant change for a channel and renders it as a string map. toMap sends all three
 * keys every time and passes the JSON string through StringUtils.toSafeString.
 */
package com.seldetia.app.data.entity.island.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class IsChannelGrantRolesParams {

    /** 新增: 1 移除: -1 **/
    public static final int ACTION_GRANT = 1;
    public static final int ACTION_REVOKE = -1;

    public int newPermissionRequire;
    public int switchType;
    public String identityGroupIdJson;

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        map.put("newPermissionRequire", String.valueOf(newPermissionRequire));
        map.put("switchType", String.valueOf(switchType));
        map.put("identityGroupIdJson", StringUtils.toSafeString(identityGroupIdJson));
        return map;
    }
}
