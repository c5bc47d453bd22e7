/*
 * Card message with required theme, title and type and an optional component list.
 */
package com.seldetia.app.data.entity.channel

data class CardMessageEntity(
    val components: List<ComponentEntity>?,
    val theme: String,
    val title: String,
    val type: String
)
