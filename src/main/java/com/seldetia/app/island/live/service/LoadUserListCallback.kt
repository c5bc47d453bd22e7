/*
 * Applies a page of voice states to the live channel data, and also to the channel data when
 * isSameChannelShown holds. A response is dropped whenever this callback is no longer the
 * manager's current userListLoad.
 */
package com.seldetia.app.island.live.service

import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.logic.ResultCallback

class LoadUserListCallback(
	private val clearExisting: Boolean,
	private val manager: IsLiveManager
) : ResultCallback<CommonListResultEntity<IsLiveVoiceStateEntity>> {

	override fun onFinish(entity: CommonListResultEntity<IsLiveVoiceStateEntity>?) {
		// An older read answered late would undo the mic pushes taken since (a member taken off shown on it again).
		if (manager.userListLoad !== this) return
		// Clearing happens before the null check, so a refresh that returns no entity still leaves
		// the lists empty.
		if (clearExisting) {
			manager.getLiveChannelData()!!.clearVoiceStates()
			if (manager.isSameChannelShown()) {
				manager.getChannelData()!!.clearVoiceStates()
			}
		}
		if (entity == null) {
			return
		}
		// On a refresh, the user's own voice state is added when the returned list lacks it, so
		// the user stays listed.
		if (manager.getLiveChannelData() != null && clearExisting && !manager.containsSelf(entity.list)
		) {
			entity.list!!.add(manager.getLiveChannelData()!!.getVoiceState()!!)
		}
		val mainChannel = IsLiveManager.getInstance().getLiveChannelData()
		val isSocialPattern = mainChannel?.channel?.isVoicePatternSocial == true
		if (isSocialPattern) {
			val lightOnHelper = IsLiveManager.getInstance().lightOnHelper
			if (lightOnHelper != null) {
				// Apply the list only after the light amounts have been loaded
				lightOnHelper.loadLightAmountForUsers(entity.list) {
					// This is checked again because a newer load may start while the light amounts
					// are still loading.
					if (manager.userListLoad === this@LoadUserListCallback) {
						applyListResult(entity)
					}
				}
			} else {
				applyListResult(entity)
			}
		} else {
			applyListResult(entity)
		}
	}

	override fun onError(code: Int, reason: String) {
	}

	/**
	 * Stores hasMore as ready and context as sessionKey, then appends the entries. Loads that do
	 * not clear therefore add to what earlier pages left.
	 */
	private fun applyListResult(entity: CommonListResultEntity<IsLiveVoiceStateEntity>) {
		val liveChannel = manager.getLiveChannelData()!!
		liveChannel.ready = entity.hasMore
		liveChannel.sessionKey = entity.context
		liveChannel.appendVoiceStates(entity.list)
		if (manager.isSameChannelShown()) {
			val liveChannelData = manager.getChannelData()!!
			liveChannelData.ready = entity.hasMore
			liveChannelData.sessionKey = entity.context
			liveChannelData.appendVoiceStates(entity.list)
		}
	}
}
