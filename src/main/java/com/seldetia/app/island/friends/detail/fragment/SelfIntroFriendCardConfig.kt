package com.seldetia.app.island.friends.detail.fragment

/**
 * 自我介绍模块配置
 */
class SelfIntroFriendCardConfig(
    enable: Boolean,
    which: Int?,
    val introId: String, // 自我介绍id
) : BaseFriendCardConfig(enable, which)
