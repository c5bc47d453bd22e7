/*
 * Message pairing a channel id with a user id; both default to null.
 */
package com.seldetia.app.message.island.social

import com.seldetia.app.message.island.IslandBaseMsg

data class VoiceChannelSendSeiMsg(
    var channelId: Long? = null,
    var uid: Long? = null
) : IslandBaseMsg()
