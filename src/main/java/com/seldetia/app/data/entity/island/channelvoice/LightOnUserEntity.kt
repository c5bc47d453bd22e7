/*
 * Wraps one user's nullable light-on, gift and social-card fields and turns its flags into
 * booleans, with null always giving false.
 */
package com.seldetia.app.data.entity.island.channelvoice

data class LightOnUserEntity(
    var toUid: Long?,
    var lightOn: Boolean?,
    var bothLighton:Int?,
    var uid:Long?,
    var nickName: String?,
    var avatarUrl: String?,
    var color: String?,
    var fancyColor: String?,
    var isNft:Boolean = false,
    var giftTotalPrice : Double?,
    var hasSocialCard : Int?,
    var socialCardId:Long?
) {

    fun isHasGiftAmount():Boolean {
        // A total of 0.0 or below returns false, so only a positive price counts as a gift amount.
        if (giftTotalPrice != null && giftTotalPrice!! > 0.0) {
            return true
        }
        return false
    }

    fun isHasSocialCard():Boolean {
        return hasSocialCard != null && hasSocialCard == 1
    }

    fun isMultiLightOn() : Boolean{
        return bothLighton != null && bothLighton == 1
    }
}
