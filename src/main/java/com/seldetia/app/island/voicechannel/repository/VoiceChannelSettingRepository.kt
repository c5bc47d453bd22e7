/*
 * Exposes one channel-wide off-mic request through BaseRepository's executeHttp.
 */
package com.seldetia.app.island.voicechannel.repository

import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

/**
 * 房间设置相关 Repository
 * - 通过 ServiceMvvm 声明式接口完成频道内下麦操作
 */
class VoiceChannelSettingRepository : BaseRepository() {

    private val service by lazy { RetrofitClient.service }

    /**
     * The return type is inferred and follows whatever service.allUnderMic declares.
     */
    suspend fun allUnderMic(channelId: Long?) = executeHttp { service.allUnderMic(channelId) }
}
