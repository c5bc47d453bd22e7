/*
 * Describes one form element, with minimum and maximum character counts and a row count held as
 * plain integers.
 */
package com.seldetia.app.data.entity.channel

import java.io.Serializable

data class FormElementEntity(
    val key: String?,
    val maxChar: Int,
    val minChar: Int,
    val placeholder: String?,
    val rows: Int,
    val title: String?,
    val type: String?
) : Serializable
