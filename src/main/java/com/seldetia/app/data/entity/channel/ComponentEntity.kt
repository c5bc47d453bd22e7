/*
 * Describes one component with an optional list of ComponentElementEntity elements; all fields are
 * read-only, and type, endTime, max and min cannot be null.
 */
package com.seldetia.app.data.entity.channel

import java.io.Serializable

data class ComponentEntity(
    val accessory: AccessoryEntity?,
    val align: String?,
    val cover: String?,
    val elements: List<ComponentElementEntity>?,
    val endTime: Long,
    val interactCustomId: String?,
    val max: Int,
    val min: Int,
    val placeholder: String?,
    val src: String?,
    val style: String?,
    val text: TextContentEntity?,
    val title: String?,
    val type: String
) : Serializable
