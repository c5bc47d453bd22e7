/*
 * Acts as the second stage of a channel join. After the island details load, it builds the join
 * request parameters and calls joinVoiceChannel with a ChannelJoinCallback that carries the island
 * result forward. Load errors are ignored silently, while a missing result or island shows a
 * generic error toast and stops.
 */
package com.seldetia.app.island.live.service

import channel.ChannelNameUtil
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.logic.ResultCallback
import app.prefs.MmkvStore
import toast.ToastUtils2

internal class IslandLoadCallback(
    private val manager: IsLiveManager,
    private val channelId: Long,
    private val micIndex: Int,
    private val password: String?,
    private val channel: IslandChannelEntity,
    private val callback: ResultCallback<IslandChannelEntity>
) :
    ResultCallback<IslandResultEntity> {

    override fun onError(code: Int, reason: String) {
    }

    override fun onFinish(islandResultEntity: IslandResultEntity?) {
        if (islandResultEntity == null || islandResultEntity.island == null) {
            ToastUtils2.show(R.string.is_common_error)
            return
        }
        val subConfig = islandResultEntity.subConfig
        val valueOf = java.lang.String.valueOf(manager.getCurrentUserId())
        val generateOKHChannelName = ChannelNameUtil.fromChannelId(channelId)
        // This runs before the join request is sent, with the same channel id.
        manager.checkPreLive(channelId)
        val treeMap: MutableMap<String, String?> = HashMap()
        // micIndex is sent as text, so 2 becomes "2".
        treeMap["isReturn"] = micIndex.toString()
        treeMap["account"] = valueOf
        treeMap["channelName"] = generateOKHChannelName
        // A non-null password is saved under VOICE_PASSWORD, which OnAppStartCallback reads back
        // when it rejoins, and is also sent with the request. A null password leaves the key out
        // of the map.
        password?.let {
            MmkvStore.putString("VOICE_PASSWORD", it)
            treeMap["voicePassword"] = it
        }
        manager.apiService.joinVoiceChannel(
            channelId,
            treeMap,
            ChannelJoinCallback(
                islandResultEntity,
                manager,
                channel,
                subConfig,
                micIndex,
                callback,
                channelId
            )
        )
    }
}
