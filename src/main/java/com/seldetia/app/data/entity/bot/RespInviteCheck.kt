/*
 * Serializable invite check result: whether it is allowed, its permission options, and an integer
 * authRange.
 */
package com.seldetia.app.data.entity.bot

import java.io.Serializable

data class RespInviteCheck(
    val allow: Boolean,
    val permissionList: List<QueryPermissionEntity>,
    val authRange: Int
):Serializable
