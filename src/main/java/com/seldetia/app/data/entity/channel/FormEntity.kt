/*
 * Groups an optional title with an optional list of FormElementEntity elements.
 */
package com.seldetia.app.data.entity.channel

import java.io.Serializable

data class FormEntity(
    val elements: List<FormElementEntity>?,
    val title: String?
) : Serializable
