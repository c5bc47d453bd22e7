/*
 * Serializable invite-history row whose methods turn raw fields into display text: join status,
 * invite count, and a reward amount formatted by a caller-supplied function.
 */
package com.seldetia.app.data.entity.island

import java.io.Serializable

/**
 * 邀请记录
 */
data class UserInviteHistory(
    val avatarUrl: String = "",
    val nickName: String = "",
    val nickNameColor: String?,
    val nickNameFancyColor: String?,
    val inviteUserNum: Int = 0,
    val joinSecond: Int = 0,
    val joinText: String = "",
    val uid: Long = 0L,
    val uidStr: Long = 0L,
    val usingNftAvatar: Int = 0,
    val risk: Boolean = false,
    val inviteReward: String? = "",
    var group_title: String? = null,
    var rankNum: Int = 0
) : Serializable {

    /**
     * 加入时间提示
     */
    fun joinTips(): String {
        // A joinSecond of -1 marks a member who has left; any other value, including 0, shows
        // joinText.
        return if (joinSecond == -1) {
            "已离开超级群"
        } else {
            "加入${joinText}天"
        }
    }

    /**
     * 是否有邀请用户
     */
    fun isHasInviteUser(): Boolean {
        return inviteUserNum > 0
    }

    /**
     * 收入数字提示
     */
    fun getRewardTips(transform: (Double) -> String): String {
        // A null, empty or non-numeric inviteReward parses as 0.0, so it yields no text.
        val fValue = inviteReward?.toDoubleOrNull() ?: 0.0
        // Only amounts of at least 100 are shown; "150" passes 150.0 to transform, while "99.5"
        // returns an empty string.
        if (fValue >= 100) {
            return "收入${transform(fValue)}元"
        }
        return ""
    }

    /**
     * 邀请人数提示
     */
    fun invitedCountTips(): String? {
        // A count of 0 still produces text; only a negative count returns null.
        if (inviteUserNum >= 0) {
            return "邀请${inviteUserNum}人"
        }
        return null
    }

    fun isNft(): Boolean {
        return usingNftAvatar == 1
    }

    fun hasLocalTitle(): Boolean {
        // Null, empty or whitespace-only titles all return false.
        return group_title?.isNotBlank() == true
    }

    override fun toString(): String {
        return "UserInviteHistory(avatarUrl='$avatarUrl', nickName='$nickName', nickNameColor=$nickNameColor, " +
            "inviteUserNum=$inviteUserNum, joinSecond=$joinSecond, joinText='$joinText', uid=$uid, " +
            "uidStr=$uidStr, usingNftAvatar=$usingNftAvatar, group_title=$group_title)"
    }
}
