/*
 * Builds request parameters for a role, taking them from the template when one is given and from
 * the role otherwise. The map is empty when both are null.
 */
package com.seldetia.app.island.ui.activity

import com.seldetia.app.data.entity.permission.DoRoleEntity
import com.seldetia.app.data.entity.permission.DoRoleTemplateEntity
import com.seldetia.app.util.ext.nullToEmpty

// 角色参数处理逻辑
object RoleMapBuilder {
    fun buildRoleParams(
        template: DoRoleTemplateEntity?,
        role: DoRoleEntity?
    ): Map<String, String> {
        val params = HashMap<String, String>()

        // The template wins whenever it is non-null, and the role is then ignored entirely.
        template?.let {
            params["title"] = it.title
            params["color"] = it.color
            params["fancyColor"] = it.fancyColor
            params["permission"] = it.permission
            params["privilege"] = it.privilege
            // Description is the only value passed through nullToEmpty; the others are stored as
            // they are.
            params["description"] = it.description.nullToEmpty()
            // Only the template path adds templateId, so parameters built from a role have no such
            // key.
            params["templateId"] = it.templateId.toString()
        } ?: run {
            role?.let {
                params["title"] = it.title
                params["color"] = it.color
                params["fancyColor"] = it.fancyColor
                params["permission"] = it.permission
                params["description"] = it.description.nullToEmpty()
                params["privilege"] = it.privilege
            }
        }

        return params
    }
}
