/*
 * Message wrapping one ConfigDetail; config is null if the sender supplies none.
 */
package com.seldetia.app.message.island.social

import com.seldetia.app.data.entity.island.channelvoice.ConfigDetail
import com.seldetia.app.message.island.IslandBaseMsg

data class PromotionSetChangeMsg(
    var config: ConfigDetail? = null
) : IslandBaseMsg()
