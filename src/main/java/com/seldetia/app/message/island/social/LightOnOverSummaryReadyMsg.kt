/*
 * Per-channel flag message; both fields stay null unless the sender sets them.
 */
package com.seldetia.app.message.island.social

import com.seldetia.app.message.island.IslandBaseMsg

data class LightOnOverSummaryReadyMsg(
    var channelId: Long? = null,  // 频道ID
    var summaryReady: Boolean? = null // 战报是否可用
) : IslandBaseMsg()
