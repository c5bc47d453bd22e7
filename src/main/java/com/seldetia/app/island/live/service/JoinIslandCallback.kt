/*
 * Receives island details for a channel the user is joining, then calls joinVoiceChannel with
 * account, channel name, mic index and an optional password, chaining to JoinChannelCallback. Load
 * failures show the reason as a toast. A null result or missing island shows a generic error toast
 * and sends no join request. In every case the outer callback is reached only through the chained
 * callback.
 */
package com.seldetia.app.island.live.service

import channel.ChannelNameUtil
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.logic.ResultCallback
import app.prefs.MmkvStore
import toast.ToastUtils2

internal class JoinIslandCallback(
    private val manager: IsLiveManager,
    private val channelId: Long,
    private val micIndex: Int,
    private val password: String?,
    private val channel: IslandChannelEntity,
    private val callback: ResultCallback<IslandChannelEntity>
) : ResultCallback<IslandResultEntity> {

    override fun onError(code: Int, reason: String) {
        ToastUtils2.show(reason)
    }

    override fun onFinish(islandResultEntity: IslandResultEntity?) {
        if (islandResultEntity == null || islandResultEntity.island == null) {
            ToastUtils2.show(R.string.is_common_error)
            return
        }
        val mqConfigEntity = islandResultEntity.subConfig
        val valueOf = java.lang.String.valueOf(manager.getCurrentUserId())
        val generateOKHChannelName = ChannelNameUtil.fromChannelId(channelId)
        // Called before the request is built, so the manager's pre-live step for this channel runs
        // before the join is sent.
        manager.checkPreLive(channelId)
        val treeMap: MutableMap<String, String?> = HashMap()
        treeMap["isReturn"] = micIndex.toString()
        treeMap["account"] = valueOf
        treeMap["channelName"] = generateOKHChannelName
        // The password is saved under VOICE_PASSWORD before sending; null means the map gets no
        // voicePassword entry.
        password?.let {
            MmkvStore.putString("VOICE_PASSWORD", it)
            treeMap["voicePassword"] = it
        }
        Logger.error("jing joinVoiceChannel once channelId:$channelId")
        manager.apiService.joinVoiceChannel(
            channelId,
            treeMap,
            JoinChannelCallback(
                channel,
                islandResultEntity,
                manager,
                mqConfigEntity,
                micIndex,
                callback,
                channelId
            )
        )
    }
}
