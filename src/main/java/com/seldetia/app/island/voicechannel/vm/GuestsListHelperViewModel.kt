/*
 * Loads a channel's guest list through GuestsListHelperRepository inside launchWithLoading and
 * publishes the result to guestsListLiveData for observers.
 */
package com.seldetia.app.island.voicechannel.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.channelvoice.GuestsListResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.voicechannel.repository.GuestsListHelperRepository

class GuestsListHelperViewModel : BaseViewModel() {

    val repository by lazy { GuestsListHelperRepository() }

    val guestsListLiveData =
        StateLiveData<CommonListResultEntity<GuestsListResultEntity>>()

    /**
     * channelId may be null and is forwarded unchecked; each result that arrives replaces the
     * previous LiveData value.
     */
    fun getGuestsList(channelId: Long?) {
        launchWithLoading(
            requestBlock = {
                repository.getGuestsList(channelId)
            },
            resultCallback = {
                guestsListLiveData.value = it
            })
    }

}
