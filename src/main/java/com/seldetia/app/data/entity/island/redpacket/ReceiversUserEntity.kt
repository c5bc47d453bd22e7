/*
 * Serializable record of one red packet recipient, whose integer flags are read as booleans
 * through isBestLucky and isNft.
 */
package com.seldetia.app.data.entity.island.redpacket

import java.io.Serializable

data class ReceiversUserEntity(
    // 领取人id
    val uid: Long = 0L,
    // 昵称
    val nickName: String = "",
    // 头像
    val avatarUrl: String = "",
    // 领取时间-时间戳
    val ts: Long = 0L,
    // 领取金额
    val money: String = "",
    // 气泡色
    val color: String = "",
    // 手气最佳 1:是
    var luckiest: Int = 0,
    // 当前使用的头像是否NFT头像
    var usingNftAvatar: Int = 0,
): Serializable{
    /**
     * Only the value 1 counts as true; 0 or any other value is false.
     */
    fun isBestLucky(): Boolean {
        return luckiest == 1
    }

    fun isNft(): Boolean {
        return usingNftAvatar == 1
    }
}
