/*
 * Sends a subscription for the held channel with an optional remark and passes the response to the
 * caller's callback.
 */
package com.seldetia.app.island.subscribe.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.island.subscribe.repository.DialogSubscribeRepository

class DialogSubscribeViewModel : BaseViewModel() {
    val repository by lazy { DialogSubscribeRepository() }

    var channel: IslandChannelEntity? = null
    var remark: String? = null

    fun subscribeChannel(resultCallback: (ApiResponse<EmptyResultEntity>) -> Unit) {
        launchWithLoading({
            // Each channel field is read with a safe call, so a null channel sends nulls for id,
            // bell and period instead of failing here.
            repository.subscribeChannel(
                channel?.id,
                channel?.subscriptionBell,
                channel?.subscriptionPeriod,
                remark
            )
        }, resultCallback)
    }

}
