/*
 * Pairs a voice state with a user's simple info, and both default to null.
 */
package com.seldetia.app.data.entity.island.channelvoice

import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.entity.user.UserSimpleInfoEntity

data class GuestsListResultEntity(

    var voiceState: IsLiveVoiceStateEntity?=null,

    var user: UserSimpleInfoEntity?=null

    )
