/*
 * Wraps a single, possibly null, activity user record under activityUserInfo.
 */
package com.seldetia.app.data.entity.island.active

data class ActiveRegisterInfoEntityWrapper(
    val activityUserInfo: ActiveUserListEntity?,
)
