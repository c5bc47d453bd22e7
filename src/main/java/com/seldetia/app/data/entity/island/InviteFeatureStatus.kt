/*
 * Holds the invite-code feature flags. Each status check compares a nullable integer with 1, so
 * null or any other value counts as off.
 */
package com.seldetia.app.data.entity.island

/**
 * 邀请码功能状态（openStatus == 1 时为打开状态）
 */
data class InviteFeatureStatus(
    val openStatus: Int?,              // 邀请码功能，1-已经打开
    var remainSubmitCodeSecond: Int?,  // 提交邀请码剩余时间（秒）
    var enabledInviteReward: Int? = 0, // 是否开启邀请奖励，1-已开启
    var rewardPercent: Int? = 0        // 邀请奖励比例
) {
    fun enableInviteReward(): Boolean {
        return enabledInviteReward == 1
    }

    fun isOpen(): Boolean {
        return openStatus == 1
    }

    // 邀请剩余秒数，未打开时为 0
    fun getRemainderSecond(): Int {
        return if (isOpen()) {
            // While open, a null remaining time falls back to 0; for example, openStatus 1 with
            // null seconds returns 0.
            remainSubmitCodeSecond ?: 0
        } else {
            0
        }
    }
}
