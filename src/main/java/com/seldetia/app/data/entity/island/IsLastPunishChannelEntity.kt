/*
 * Pairs a channel id with its title; both fields are non-null.
 */
package com.seldetia.app.data.entity.island

data class IsLastPunishChannelEntity(
    val channelId: Long,
    val title: String,
)
