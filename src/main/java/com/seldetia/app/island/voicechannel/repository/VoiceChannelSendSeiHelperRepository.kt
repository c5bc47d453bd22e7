/*
 * Sends one start-SEI request for a channel and exposes it synchronously, so callers outside
 * coroutines still get the ApiResponse.
 */
package com.seldetia.app.island.voicechannel.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository
import kotlinx.coroutines.runBlocking

class VoiceChannelSendSeiHelperRepository : BaseRepository() {

    /** 延迟获取 ServiceMvvm 接口 */
    private val service by lazy { RetrofitClient.service }

    /**
     * Kept private, so the blocking wrapper below is the only way in.
     */
    private suspend fun startSendSei(channelId: Long?): ApiResponse<EmptyDataEntity> {
        return executeHttp{ service.startSendSei(channelId) }
    }

    /** 阻塞当前线程直到请求完成，供非协程调用方使用 */
    @Throws(InterruptedException::class)
    fun startSendSeiBlock(channelId: Long?): ApiResponse<EmptyDataEntity> {
        // runBlocking holds this thread until the suspend request returns.
        return runBlocking { startSendSei(channelId) }
    }
}
