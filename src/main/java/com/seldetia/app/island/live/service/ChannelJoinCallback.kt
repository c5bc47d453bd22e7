/*
 * Handles the reply to a voice-channel join request. On a non-null result it copies island details
 * into the manager's live channel data, stores the island cover in MmkvStore and refreshes any
 * float-permission dialog. It then builds a new VoiceChannelData and passes it to
 * manager.enterLiveInternal together with the caller's callback. Afterwards it records a start
 * timestamp keyed by channel and reports the join.
 */
package com.seldetia.app.island.live.service

import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.channel.JoinIslandChannelResultEntity
import com.seldetia.app.data.entity.live.MqConfigEntity
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.logic.ResultCallback
import app.prefs.MmkvStore
import toast.ToastUtils2
import app.island.voice.VoiceChannelData

internal class ChannelJoinCallback(
    private val islandResult: IslandResultEntity,
    private val manager: IsLiveManager,
    private val channel: IslandChannelEntity,
    private val subConfig: MqConfigEntity,
    private val micIndex: Int,
    private val callback: ResultCallback<IslandChannelEntity>,
    private val channelId: Long
) : ResultCallback<JoinIslandChannelResultEntity> {

    /**
     * Only a toast is shown here; the outer callback is not told about the failure, and a null
     * result in onFinish is skipped without notice as well.
     */
    override fun onError(code: Int, reason: String) {
        ToastUtils2.show(reason)
    }

    override fun onFinish(joinIslandChannelResultEntity: JoinIslandChannelResultEntity?) {
        if (joinIslandChannelResultEntity != null) {
            // getLiveChannelData() must be non-null whenever the island is present, or the !!
            // throws. The gift flag is copied from the result wrapper onto the island before the
            // island is shared.
            if (islandResult.island != null) {
                islandResult.island.isGiftsOpen = islandResult.isGiftsOpen
                manager.getLiveChannelData()!!.island = islandResult.island
                manager.getLiveChannelData()!!.mqConfig = islandResult.subConfig
            }
            MmkvStore.putString(
                "joined_voice_channel_island_cover",
                islandResult.island.coverUrl
            )
            if (manager.floatPermissionDialog != null) {
                manager.floatPermissionDialog!!.refresh()
            }
            // The third argument is false here, while JoinChannelCallback passes true in this
            // position for the same call.
            manager.enterLiveInternal(
                VoiceChannelData.create(
                    channel,
                    joinIslandChannelResultEntity,
                    subConfig,
                    islandResult.island
                ), micIndex, false,
                callback
            )
            // The key embeds the channel id, so channel 42 gives "audioStartTime42". The value is
            // a nanoTime reading, which only means something as a difference from another nanoTime
            // reading.
            AppReportEventUtil.putDuration(
                String.format("audioStartTime%d", channelId),
                System.nanoTime()
            )
            AppReportEventUtil.reportAudioChatroomJoin(
                manager.context,
                joinIslandChannelResultEntity.voiceState.islandId,
                joinIslandChannelResultEntity.channel.id
            )
        }
    }
}
