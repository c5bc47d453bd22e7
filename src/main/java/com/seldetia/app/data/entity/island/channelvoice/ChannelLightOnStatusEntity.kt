/*
 * Holds one activated flag that can be reassigned after construction.
 */
package com.seldetia.app.data.entity.island.channelvoice

data class ChannelLightOnStatusEntity(
    var activated: Boolean
)
