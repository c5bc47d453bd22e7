/*
 * Reports a light-on action between two users in a channel, with helpers that pick either party
 * relative to the local user.
 */
package com.seldetia.app.message.island.social

import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity
import com.seldetia.app.message.island.IslandBaseMsg

data class LightOnActionMsg(
    var channelId: Long? = null,
    var from: LightOnUserEntity? = null,
    var to: LightOnUserEntity? = null,
    var bothLighton:Int? = null,
    var lightOn:Boolean? = null  // lightOn代表是否变为点亮状态   true代表本次处于点亮状态
) : IslandBaseMsg() {
    /**
     * from is checked before to, so from is returned if both share local_uid.
     */
    fun getLocalLightOnUser(local_uid: Long) :LightOnUserEntity?{
        if (from?.uid == local_uid) return from
        if (to?.uid == local_uid) return to
        return null
    }
    /**
     * Mirror of the local lookup: the first party whose uid differs from local_uid is returned.
     */
    fun getOtherLightOnUser(local_uid: Long):LightOnUserEntity?{
        if (from?.uid != local_uid) return from
        if (to?.uid != local_uid) return to
        return null
    }
}
