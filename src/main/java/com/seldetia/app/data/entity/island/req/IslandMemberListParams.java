/*
 * Holds member-list filters and flattens them into a string map: roleId is included only when
 * non-null, while query (default empty), context and size (default 20) are always included.
 */
package com.seldetia.app.data.entity.island.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈子成员列表查询参数
 */
public class IslandMemberListParams {
    public Long roleId;
    public String context;
    public String query = "";
    public int size = 20;

    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>();
        if (roleId != null) {
            map.put("roleId", roleId.toString());
        }
        map.put("query", StringUtils.toQueryValue(query));
        map.put("context", StringUtils.toParamValue(context));
        map.put("size", String.valueOf(size));
        return map;
    }

}
