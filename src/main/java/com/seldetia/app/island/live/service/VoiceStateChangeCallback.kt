/*
 * Applies a server result after a voice state change. If the change concerns the current user and
 * the event type is 45 or 44, it posts a mic refresh event, and type 44 also shows an operator tip
 * and may call requestMicOn(0). The returned channel is then written into whichever channel data
 * matches the state's channel id. Errors go to the manager's common handler.
 */
package com.seldetia.app.island.live.service

import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

class VoiceStateChangeCallback(
	private val voiceState: IsLiveVoiceStateEntity,
	private val manager: IsLiveManager,
	private val eventType: Int
) : ResultCallback<IslandChannelResultEntity> {

	override fun onFinish(entity: IslandChannelResultEntity?) {
		// A null result also skips the events meant for the current user.
		if (entity == null) {
			return
		}
		if (voiceState.uid == manager.getCurrentUserId()) {
			if (eventType == 45) {
				LiveEventBus.get<Any>("event_refresh_up_or_down_mic").post(1)
			} else if (eventType == 44) {
				if (voiceState.fromKick) {
					LiveEventBus.get<Any>("event_refresh_up_or_down_mic").post(2)
				} else {
					LiveEventBus.get<Any>("event_refresh_up_or_down_mic").post(2)
				}
				if (!TextUtils.isEmpty(voiceState.operatorNickName)) {
					ToastUtils2.show(
						String.format(
							manager.context.getString(R.string.is_live_tips_voice_pattern_off_tips),
							voiceState.operatorNickName
						)
					)
				}
				if (manager.isMicOpen()) {
					manager.requestMicOn(0)
				}
			}
		}
		val currentLiveChannel = manager.getChannelData()!!
		// The two data objects are checked separately because either one, both or neither may hold
		// the state's channel.
		if (currentLiveChannel.getChannelId() == voiceState.channelId) {
			currentLiveChannel.updateChannel(entity.channel)
		}
		val mainLiveChannel = manager.getLiveChannelData()!!
		if (mainLiveChannel.getChannelId() == voiceState.channelId) {
			mainLiveChannel.updateChannel(entity.channel)
			// The sort index and refresh event go out only for the live channel, and only while
			// its activity is shown.
			if (manager.isChannelActivityShown) {
				manager.setMicSortIndex(eventType)
				LiveEventBus.get<Any>("event_refresh_voice_channel").post(true)
			}
		}
	}

	override fun onError(code: Int, reason: String) {
		manager.commonLiveErrorHandler(code, reason)
	}
}
