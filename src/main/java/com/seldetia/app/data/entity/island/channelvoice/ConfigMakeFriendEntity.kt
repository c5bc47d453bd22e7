/*
 * Wraps a nullable ConfigDetail, so callers must handle an absent config.
 */
package com.seldetia.app.data.entity.island.channelvoice

data class ConfigMakeFriendEntity(
    val config: ConfigDetail?
)
