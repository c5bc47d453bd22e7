/*
 * Sets a channel's guest list by running the repository request through launchWithLoading and
 * passing the ApiResponse to the caller's callback.
 */
package com.seldetia.app.island.guest.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.channelvoice.GuestsChangeResultEntity
import com.seldetia.app.logic.IslandServiceRepository

class GuestCommonViewModel : BaseViewModel() {

    private val repository by lazy { IslandServiceRepository() }

    /**
     * 设置频道嘉宾
     */
    fun setGuestsList(
        channelId: Long,
        uids: String,
        resultCallBack: (ApiResponse<GuestsChangeResultEntity>) -> Unit
    ) {
        launchWithLoading({
            repository.setGuestsList(channelId, uids)
        }, resultCallBack)
    }

}
