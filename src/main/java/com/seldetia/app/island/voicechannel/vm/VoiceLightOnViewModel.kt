/*
 * Forwards voice-channel light-on requests to one lazily built VoiceLightOnRepository, each call
 * wrapped in a BaseViewModel launch helper. The two light-on and light-off actions give the caller
 * the whole ApiResponse, while the three queries pass on only its data, which may be null.
 */
package com.seldetia.app.island.voicechannel.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.channelvoice.ChannelLightOnStatusEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnReceiveEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity
import com.seldetia.app.island.voicechannel.repository.VoiceLightOnRepository

class VoiceLightOnViewModel : BaseViewModel() {

    /**
     * Built on first use, then shared by every call made on this ViewModel instance.
     */
    val repository by lazy { VoiceLightOnRepository() }


    fun lightOnToUser(
        channelId: Long?, toUid: Long?, resultCallback: (ApiResponse<LightOnUserEntity>) -> Unit
    ) {
        // The caller receives the full ApiResponse, so it can inspect more than the data.
        launchWithLoading({ repository.lightOnToUser(channelId, toUid) }, resultCallback)
    }


    fun lightOnToUserOff(
        channelId: Long?, toUid: Long?, result: (ApiResponse<LightOnUserEntity>) -> Unit
    ) {
        launchWithLoading({ repository.lightOnToUserOff(channelId, toUid) }, result)
    }


    /**
     * 获取当前所有亮灯的用户
     */
    fun getAllCurrentActive(
        channelId: Long?,
        callback: (CommonListResultEntity<LightOnUserEntity>?) -> Unit
    ) {
        // Only it.data reaches the callback, so the caller sees null rather than the response when
        // no data came back.
        launchWith(
            { repository.getAllCurrentActive(channelId) }, { callback(it.data) })
    }

    /**
     * 批量获取指定用户亮灯
     */
    fun batchGetLightAmount(
        channelId: Long?,
        uidList: String?,
        callback: (CommonListResultEntity<LightOnReceiveEntity>?) -> Unit
    ) {
        // uidList is passed on unchanged as a single string; unlike getAllCurrentActive, this
        // query uses launchWithLoading.
        launchWithLoading({ repository.batchGetLightAmount(channelId, uidList) }, {
            callback(it.data)
        })
    }

    /**
     * 获取点亮状态
     */
    fun getLightOnStatus(
        channelId: Long?,
        callback: (ChannelLightOnStatusEntity?) -> Unit
    ) {
        launchWith(
            { repository.getLightOnStatus(channelId) }, { callback(it.data) })
    }
}
