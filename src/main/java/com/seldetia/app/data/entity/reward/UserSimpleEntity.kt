/*
 * Immutable user summary with helpers that turn integer codes into checks.
 */
package com.seldetia.app.data.entity.reward

data class UserSimpleEntity(
    // 打赏人id
    val id: Long,
    // 打赏人头像
    val avatarUrl: String,
    // 打赏人昵称
    val nickName: String,
    val uid: Long,
    // 是否使用nft头像 1是
    val usingNftAvatar: Int,
    // 性别 0女1男
    val gender: Int?,
) {
    fun isNft(): Boolean = usingNftAvatar == 1
    /**
     * A null gender, or any code but 0 or 1, makes both isGirl and isBoy false.
     */
    fun isGirl(): Boolean = gender != null && gender == 0
    fun isBoy(): Boolean = gender != null && gender == 1
}
