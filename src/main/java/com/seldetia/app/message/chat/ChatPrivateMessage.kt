/*
 * Wraps a single IslandChannelCmtEntity as a chat message.
 */
package com.seldetia.app.message.chat

import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity

class ChatPrivateMessage(val msg: IslandChannelCmtEntity) : ChatBaseMsg()
