/*
 * Wraps exactly one non-null ForwardVO, which carries channels and a default channel id.
 */
package com.seldetia.app.data.entity.island.channel

data class IsChannelForwardData(
    val forwardVO: ForwardVO
)
