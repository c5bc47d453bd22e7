/*
 * Fetches one channel's light-on summary with launchWith rather than launchWithLoading, and hands
 * only the result's data to the caller's callback.
 */
package com.seldetia.app.island.voicechannel.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.island.channelvoice.LightOnSummaryEntity
import com.seldetia.app.island.voicechannel.repository.LightOnSummaryDialogRepository

class LightOnSummaryDialogViewModel : BaseViewModel() {

    val repository by lazy { LightOnSummaryDialogRepository() }

    fun getLightOnSummary(channelId: Long?, callback: (LightOnSummaryEntity?) -> Unit) {
        launchWith(
            { repository.getLightOnSummary(channelId) },
            { callback(it.data) }
        )
    }
}
