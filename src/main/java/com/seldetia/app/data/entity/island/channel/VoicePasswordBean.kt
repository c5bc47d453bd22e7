/*
 * Holds an optional voicePassword string, null when constructed without an argument.
 */
package com.seldetia.app.data.entity.island.channel

data class VoicePasswordBean(
    val voicePassword: String? = null
)
