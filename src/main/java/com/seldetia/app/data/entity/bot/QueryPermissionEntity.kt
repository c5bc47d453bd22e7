/*
 * One permission option: a Long value with its description, checked by default and Serializable.
 */
package com.seldetia.app.data.entity.bot

import java.io.Serializable

data class QueryPermissionEntity(
    var value: Long,
    var desc: String,
    var checked: Boolean = true
):Serializable
