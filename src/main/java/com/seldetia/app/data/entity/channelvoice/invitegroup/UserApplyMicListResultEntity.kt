/*
 * Serializable page of mic applications holding applicant states, a separate userInfo state, a
 * hasMore flag and a context string; hasMore and context have no defaults, so every caller must
 * pass them.
 */
package com.seldetia.app.data.entity.channelvoice.invitegroup

import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity

import java.io.Serializable

data class UserApplyMicListResultEntity(
    var applyList: List<IsLiveVoiceStateEntity>? = null,
    var userInfo: IsLiveVoiceStateEntity? = null,
    val hasMore: Boolean?,
    val context: String?
) : Serializable
