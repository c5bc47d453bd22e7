/*
 * Wraps three mic-application calls for a voice channel through executeHttp: listing the
 * applications, acting on one, and refusing them all.
 */
package com.seldetia.app.island.voicechannel.repository

import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class HandRaiseListRepository : BaseRepository(){

    private val service by lazy { RetrofitClient.service }

    suspend fun getApplyMicList(channelId: Long?) =
        executeHttp { service.queryApplyMicList(channelId) }


    /**
     * All four nullable arguments are forwarded unchanged to operateApplyMic.
     */
    suspend fun operateApplyMic(channelId: Long?, applyUserId: Long?, operateUserId: Long?, status: Int?) =
        executeHttp { service.operateApplyMic(channelId, applyUserId, operateUserId,status) }



    suspend fun refuseAllApply(channelId: Long?) =
        executeHttp { service.refuseAllApply(channelId) }
}
