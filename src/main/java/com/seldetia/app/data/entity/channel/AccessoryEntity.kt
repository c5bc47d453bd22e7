/*
 * Serializable accessory whose type is required, while click, color, name and src may be null.
 */
package com.seldetia.app.data.entity.channel

import java.io.Serializable

data class AccessoryEntity(
    val click: ClickEntity?,
    val color: String?,
    val name: String?,
    val type: String,
    val src: String?
):Serializable
