/*
 * Message reporting a change to a channel's guest list: a raw uids string plus the parsed guest
 * entries that were added.
 */
package com.seldetia.app.message.island.social

import com.seldetia.app.data.entity.island.channelvoice.GuestsListResultEntity
import com.seldetia.app.message.island.IslandBaseMsg

class GuestsListChangeMsg(
    var channelId: Long? = null,
    var uids: String? = null,
    var addGuestList: MutableList<GuestsListResultEntity>? = null
) : IslandBaseMsg()
