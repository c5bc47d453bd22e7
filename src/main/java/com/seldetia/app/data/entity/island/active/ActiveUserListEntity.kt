/*
 * Describes one user's entry in an island activity; customInfoList parses the customInfo JSON
 * string anew on every read, returning null when that string is null or empty.
 */
package com.seldetia.app.data.entity.island.active

import com.seldetia.app.data.entity.island.friends.FriendCardCustomInfoEntity
import com.seldetia.app.data.entity.reward.UserSimpleEntity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * entryPrice 入场卡价格
 */
data class ActiveUserListEntity(
    val id: Long,
    val islandId: Long,
    val uid: Long,
    val registerInfo: ActiveRegisterInfoEntity?,
    val customInfo: String?,
    val userInfo: UserSimpleEntity?,
    val socialCardId: Long?,
    val ctime: String?,
    val ctimeMs: String?,
    val entryPrice: String?,
) {
    val customInfoList: ArrayList<FriendCardCustomInfoEntity>?
        get() {
            if (!customInfo.isNullOrEmpty()) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // FriendCardCustomInfoEntity items instead of untyped maps.
                val listString = object : TypeToken<ArrayList<FriendCardCustomInfoEntity>>() {}.type
                return Gson().fromJson(customInfo, listString)
            }
            return null
        }
}
