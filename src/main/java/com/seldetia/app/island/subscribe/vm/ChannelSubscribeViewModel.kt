/*
 * Holds a channel id, bell tone and channel for a subscribe screen, and fetches info for the set
 * channel id through the island repository, passing the response to the caller's callback.
 */
package com.seldetia.app.island.subscribe.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.logic.IslandServiceRepository

class ChannelSubscribeViewModel : BaseViewModel() {
    private val islandServiceRepository by lazy { IslandServiceRepository() }

    var channelId: Long? = null
    var bellTone: String? = null
    var channel: IslandChannelEntity? = null

    fun getChannelsInfo(resultCallback: (ApiResponse<IslandChannelResultEntity>) -> Unit) {
        launchWithLoading({
            // channelId must be set before this call, because the !! throws NullPointerException
            // while it is still null.
            islandServiceRepository.islandChannelInfo(channelId!!)
        }, resultCallback)
    }
}
