/*
 * Holds the user's invite code, QR text and reward settings.
 */
package com.seldetia.app.data.entity.island

import java.io.Serializable

/**
 * 我的邀请信息
 */
data class UserInviteInfo(
    val inviteCode: String?,
    val inviteQRCodeText: String?,
    var enabledInviteReward: Int? = 0,
    var rewardPercent: Int? = 0
) : Serializable {

    fun enableInviteReward(): Boolean {
        // Only 1 means enabled; null and 0 both read as disabled.
        return enabledInviteReward == 1
    }
}
