/*
 * Wraps VoiceChannelMoreDialogRepository calls, each run through launchWithLoading with its
 * ApiResponse passed to the caller's callback. The channel id is captured once from IsLiveManager
 * when the view model is built.
 */
package com.seldetia.app.island.voicechannel.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.channelvoice.ChannelLightOnStatusEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.voicechannel.repository.VoiceChannelMoreDialogRepository

class VoiceChannelMoreDialogViewModel : BaseViewModel() {
    val repository by lazy { VoiceChannelMoreDialogRepository() }
    @JvmField var channelId: Long

    init {
        val isLiveManager = IsLiveManager.getInstance()
        // Uses 0 when there is no live channel data; the id is not refreshed later.
        channelId = if(isLiveManager.getLiveChannelData()==null) 0 else isLiveManager.getLiveChannelData()?.getChannelId()!!
    }

    fun getChannelId(): Long {
        return channelId
    }

    fun cleanupData(callback: (ApiResponse<EmptyResultEntity>) -> Unit){
        launchWithLoading({ repository.cleanupData(channelId)  }, callback)

    }

    /**
     * Uses the channelId parameter rather than the field, so the caller chooses which channel the
     * request targets; stopLightOn does the same.
     */
    fun startLightOn(channelId: Long?, resultCallback: (ApiResponse<ChannelLightOnStatusEntity>) -> Unit) {
        launchWithLoading({repository.startLightOn(channelId)}, resultCallback)
    }

    fun stopLightOn(channelId: Long?, resultCallback: (ApiResponse<ChannelLightOnStatusEntity>) -> Unit) {
        launchWithLoading({repository.stopLightOn(channelId)}, resultCallback)
    }


}
