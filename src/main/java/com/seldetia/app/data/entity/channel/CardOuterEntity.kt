/*
 * Pairs a required card message with a required content string, compared by value.
 */
package com.seldetia.app.data.entity.channel

data class CardOuterEntity(val card: CardMessageEntity, val content: String)
