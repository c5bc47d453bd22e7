/*
 * Keeps three observable results for a channel's mic-application list: loading the list, acting on
 * one application, and refusing all of them. Each method passes a repository request to
 * launchWithLoading and writes what comes back into its own StateLiveData, so an observer of one
 * action is never notified by the other two.
 */
package com.seldetia.app.island.voicechannel.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.channelvoice.invitegroup.UserApplyMicListResultEntity
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.voicechannel.repository.HandRaiseListRepository

class HandRaiseListViewModel : BaseViewModel() {

    val repository by lazy { HandRaiseListRepository() }

    val applyMicListResult = StateLiveData<UserApplyMicListResultEntity>()

    val operateApplyResult = StateLiveData<EmptyResultEntity>()

    val refuseAllResult = StateLiveData<EmptyResultEntity>()

    fun getApplyMicList(channelId: Long?) {
        launchWithLoading(
            { repository.getApplyMicList(channelId) },
            { applyMicListResult.setValue(it) }
        )
    }

    /**
     * status goes to the repository unchanged; this method does not check or map its value.
     */
    fun operateApplyMic(channelId: Long?, applyUserId: Long?, operateUserId: Long?, status: Int) {
        launchWithLoading(
            { repository.operateApplyMic(channelId, applyUserId, operateUserId, status) },
            { operateApplyResult.setValue(it) }
        )
    }

    fun refuseAllApply(channelId: Long?) {
        launchWithLoading(
            { repository.refuseAllApply(channelId) },
            { refuseAllResult.setValue(it) }
        )
    }
}
