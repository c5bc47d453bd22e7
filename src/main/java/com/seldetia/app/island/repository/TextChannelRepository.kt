/*
 * Sends a comment in a text channel through one of two endpoints chosen by a config flag. Both get
 * the same channelId and parameter map.
 */
package com.seldetia.app.island.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.ui.base.BaseRepository

class TextChannelRepository : BaseRepository() {
    private val mService: ApiServiceMvvm by lazy { RetrofitClient.service }

    /**
     * 文字频道发送评论
     */
    suspend fun islandChannelSendCmt(params: IslandChannelCmtParams): ApiResponse<IslandChannelCmtResultEntity> {
        // The flag is read again on every send and not stored here. When it is on, the older
        // endpoint runs and the method returns early. Otherwise control falls through to the V3
        // endpoint.
        if (AppConfigLogic.getDefaultConfig().isLegacySendCmtEnabled()) {
            return executeHttp {
                mService.islandChannelSendCmt(params.channelId, params.toMap())
            }
        }
        return executeHttp {
            mService.islandChannelSendCmtV3(params.channelId, params.toMap())
        }
    }
}
