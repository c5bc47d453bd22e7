/*
 * Describes a preset role that a new role can start from: title, description, light and dark
 * icons, colour and a permission string. The colour starts at the shared default role colour.
 */
package com.seldetia.app.data.entity.permission;

import java.io.Serializable;

public class DoRoleTemplateEntity implements Serializable {

    public long templateId;
    public String title;
    public String description;
    public String icon;
    public String darkIcon;
    public String privilege = "";
    // 十六进制颜色，eg: #00ff00
    public String color = DoRoleEntity.DEFAULT_COLOR;
    // 权限值 解析通过 PermissionUtils
    public String permission;
    public String fancyColor = "";

}
