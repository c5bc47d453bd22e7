/*
 * Extends the simple user entity with a rank amount and integer flags, exposed as booleans that
 * are true only when the flag is exactly 1.
 */
package com.seldetia.app.data.entity.island.channelvoice

import com.seldetia.app.data.entity.user.UserSimpleInfoEntity

data class VoiceUserRankEntity(
    val amount:Double,
    val hasSocialCard:Int, val socialCardId :Long?,
    val bothLighton:Int
) : UserSimpleInfoEntity() {

    fun isBothLightOn() :Boolean{
        return bothLighton == 1
    }

    fun isHasSocialCard():Boolean {
        return hasSocialCard == 1
    }
}
