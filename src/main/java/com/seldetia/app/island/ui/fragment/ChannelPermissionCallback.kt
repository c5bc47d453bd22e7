/*
 * Handles the result of a channel fetch: on success it updates the live channel's data and
 * refreshes the fragment's channel info, but only when the permission has changed; on failure it
 * toasts the server's error message.
 */
package com.seldetia.app.island.ui.fragment

import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import toast.ToastUtils2
import app.island.voice.VoiceChannelData

/** 频道权限回调 */
internal class ChannelPermissionCallback(
    private val fragment: VoiceChannelFragment
) : (ApiResponse<IslandChannelResultEntity>) -> Unit {
    override fun invoke(
        apiResponse: ApiResponse<IslandChannelResultEntity>,
    ) {
        when (apiResponse) {
            is ApiSuccessResponse -> {
                val data = apiResponse.data
                if (data != null) {
                    val channel = data.channel
                    if (channel != null) {
                        val liveChannel: VoiceChannelData? =
                            fragment.mLiveMgr.getLiveChannelData()
                        // With no live channel the left side is null, so any non-null returned
                        // permission counts as a change and the info is still refreshed.
                        if (liveChannel?.channel?.permission != channel.permission) {
                            val channelToUpdate: VoiceChannelData? =
                                fragment.mLiveMgr.getLiveChannelData()
                            if (channelToUpdate != null) {
                                channelToUpdate.updateChannel(channel)
                            }
                            // The refresh runs even when there was no live channel data to update.
                            fragment.refreshChannelInfo(true)
                        }
                    }
                }
            }

            is ApiFailedResponse -> {
                ToastUtils2.show(apiResponse.errorMsg)
            }
        }
    }
}
