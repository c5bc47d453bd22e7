/*
 * Handles the result of moving the user to another channel. When the result is not null, the live
 * channel data becomes a copy of the manager's channel data, gets its mode set, and a message
 * ending in the new channel's title is stored as pendingToast. Null results and errors do nothing.
 */
package com.seldetia.app.island.live.service

import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.logic.ResultCallback
import app.island.voice.VoiceChannelData

class ChannelMoveCallback(
	private val manager: IsLiveManager
) : ResultCallback<IslandChannelEntity> {

	override fun onFinish(entity: IslandChannelEntity?) {
		if (entity == null) {
			return
		}
		val copiedChannelData = VoiceChannelData.copyOf(
			manager.getChannelData()!!
		)
		manager.liveChannelData = copiedChannelData
		// This runs after the assignment, so the mode is set on the new live data rather than on
		// the data it replaced.
		manager.getLiveChannelData()!!.setMode(2)
		manager.showLiveDialogIfReady()
		val value = "\u4f60\u5df2\u88ab\u79fb\u52a8\u5230\u65b0\u7684\u8bed\u97f3\u9891\u9053${entity.title}"
		Logger.debugTagged("handleSingleMessage", value)
		manager.pendingToast = value
	}

	override fun onError(code: Int, reason: String) {
	}
}
