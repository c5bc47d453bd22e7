/*
 * Sends the allUnderMic request through VoiceChannelSettingRepository and publishes each result to
 * resultLiveData instead of a callback, so observers of that LiveData receive the outcome.
 */
package com.seldetia.app.island.voicechannel.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.voicechannel.repository.VoiceChannelSettingRepository

class VoiceChannelSettingViewModel : BaseViewModel() {
    val repository by lazy { VoiceChannelSettingRepository() }

    val resultLiveData = StateLiveData<EmptyResultEntity>()

    fun allUnderMic(channelId: Long?){
        launchWithLoading({repository.allUnderMic(channelId)}, {
            resultLiveData.value = it
        })
    }
}
