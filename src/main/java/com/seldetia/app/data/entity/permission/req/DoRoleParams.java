/*
 * Form data for creating or updating a role, turned into string maps of request parameters.
 */
package com.seldetia.app.data.entity.permission.req;

import com.seldetia.app.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**创建&更新身份组，表单*/
public class DoRoleParams {

    public long templateId;
    public String title;
    // 十六进制颜色，eg: #00ff00
    public String color;
    // 权限值 解析通过 PermissionUtils
    public String permission;

    /**
     * Each string goes through StringUtils.safeString before entering the map. templateId is sent
     * only here; toUpdateMap leaves it out, so an update request carries just title, color and
     * permission.
     */
    public Map<String, String> toCreateMap() {
        Map<String, String> map = new HashMap<>();
        map.put("templateId", String.valueOf(templateId));
        map.put("title", StringUtils.safeString(title));
        map.put("color", StringUtils.safeString(color));
        map.put("permission", StringUtils.safeString(permission));
        return map;
    }

    public Map<String, String> toUpdateMap() {
        Map<String, String> map = new HashMap<>();
        map.put("title", StringUtils.safeString(title));
        map.put("color", StringUtils.safeString(color));
        map.put("permission", StringUtils.safeString(permission));
        return map;
    }
}
