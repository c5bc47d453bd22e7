/*
 * Applies a loaded island result to an existing VoiceChannelData by copying the gift flag onto the
 * island and setting the island and mq config, then signals completion with null.
 */
package com.seldetia.app.island.live.service

import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2
import app.island.voice.VoiceChannelData

internal class IslandCallback(
    private val voiceData: VoiceChannelData?,
    private val callback: ResultCallback<Void>?
) : ResultCallback<IslandResultEntity> {

    override fun onError(code: Int, reason: String) {
        ToastUtils2.show(reason)
    }

    override fun onFinish(islandResultEntity: IslandResultEntity?) {
        // A null result returns without calling callback, so the caller hears nothing; onError
        // behaves the same way.
        if (islandResultEntity == null) {
            return
        }
        if (islandResultEntity.island != null) {
            islandResultEntity.island.isGiftsOpen = islandResultEntity.isGiftsOpen
            // voiceData is nullable by type but must be set whenever the result carries an island.
            voiceData!!.island = islandResultEntity.island
            voiceData.mqConfig = islandResultEntity.subConfig
        }
        if (callback != null) {
            callback.onFinish(null)
        }
    }
}
