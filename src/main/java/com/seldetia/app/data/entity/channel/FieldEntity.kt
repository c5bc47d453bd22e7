/*
 * Pairs a type with content; content is mutable, type read-only.
 */
package com.seldetia.app.data.entity.channel

import java.io.Serializable

data class FieldEntity(
    var content: String,
    val type: String
) : Serializable
