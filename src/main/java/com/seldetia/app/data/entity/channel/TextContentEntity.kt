/*
 * Serializable text block with optional column count, content and field list, plus a required type
 * string.
 */
package com.seldetia.app.data.entity.channel

import java.io.Serializable

data class TextContentEntity(
    val cols: Int?,
    val content: String?,
    val fields: List<FieldEntity>?,
    val type: String
): Serializable
