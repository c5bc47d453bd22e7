/*
 * Message carrying only a nullable channel id, which defaults to null.
 */
package com.seldetia.app.message.island.social

import com.seldetia.app.message.island.IslandBaseMsg

data class VoiceChannelDataClearMsg(
    var channelId: Long? = null
) : IslandBaseMsg()
