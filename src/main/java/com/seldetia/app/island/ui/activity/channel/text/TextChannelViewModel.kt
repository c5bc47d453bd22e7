/*
 * Holds a text channel's island and channel ids plus a keyboard auto-show flag, and sends comments
 * through a lazily created TextChannelRepository. BaseViewModel.launchWith runs each request.
 */
package com.seldetia.app.island.ui.activity.channel.text

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams
import com.seldetia.app.island.repository.TextChannelRepository

class TextChannelViewModel : BaseViewModel() {
    val repository by lazy { TextChannelRepository() }

    /**
     * Both ids stay 0 until a caller assigns them.
     */
    var islandId: Long = 0
    var channelId: Long = 0

    // keyboard自动显示标志
    var showKeyboard = false

    fun islandChannelSendCmt(
        params: IslandChannelCmtParams,
        resultCallback: ((rsp: ApiResponse<IslandChannelCmtResultEntity>) -> Unit)
    ) {
        // launchWith runs the repository request and passes its ApiResponse to resultCallback.
        launchWith(requestBlock = { repository.islandChannelSendCmt(params) }, resultCallback = resultCallback)
    }

}
