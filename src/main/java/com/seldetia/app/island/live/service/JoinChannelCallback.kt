/*
 * Handles the join reply started by JoinIslandCallback. On a non-null result it saves the channel
 * and island covers, refreshes the float-permission dialog if one exists, copies island data into
 * the manager's live channel data and replaces its channel. It then enters the live session with
 * true as the third argument and records timing and a join report. Unlike ChannelJoinCallback, it
 * also stores the channel cover and calls updateChannel before entering.
 */
package com.seldetia.app.island.live.service

import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.channel.JoinIslandChannelResultEntity
import com.seldetia.app.data.entity.live.MqConfigEntity
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.logic.ResultCallback
import app.prefs.MmkvStore
import toast.ToastUtils2
import app.island.voice.VoiceChannelData

internal class JoinChannelCallback(
    private val channel: IslandChannelEntity,
    private val islandResult: IslandResultEntity,
    private val manager: IsLiveManager,
    private val subConfig: MqConfigEntity,
    private val micIndex: Int,
    private val callback: ResultCallback<IslandChannelEntity>,
    private val channelId: Long
) : ResultCallback<JoinIslandChannelResultEntity> {

    override fun onError(code: Int, reason: String) {
        // Only this exact reason text together with code -61 is dropped without a toast; either
        // part on its own still shows the message.
        if ("请勿重复提交" == reason && code == -61) {
            return
        }
        ToastUtils2.show(reason)
    }

    override fun onFinish(joinIslandChannelResultEntity: JoinIslandChannelResultEntity?) {
        if (joinIslandChannelResultEntity != null) {
            MmkvStore.putString(
                "joined_voice_channel_channel_cover",
                StringUtils.nullToEmpty(channel.coverUrl)
            )
            MmkvStore.putString(
                "joined_voice_channel_island_cover",
                islandResult.island.coverUrl
            )
            if (manager.floatPermissionDialog != null) {
                manager.floatPermissionDialog!!.refresh()
            }
            // getLiveChannelData() must be non-null. The island is assigned only when present, but
            // updateChannel below runs in every success case.
            if (islandResult.island != null) {
                islandResult.island.isGiftsOpen = islandResult.isGiftsOpen
                manager.getLiveChannelData()!!.island = islandResult.island
                manager.getLiveChannelData()!!.mqConfig = islandResult.subConfig
            }
            manager.getLiveChannelData()!!.updateChannel(channel)
            manager.enterLiveInternal(
                VoiceChannelData.create(
                    channel,
                    joinIslandChannelResultEntity,
                    subConfig,
                    islandResult.island
                ), micIndex, true,
                callback
            )
            // Uses the same key scheme as ChannelJoinCallback, so channel 7 gives
            // "audioStartTime7".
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
