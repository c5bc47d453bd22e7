package com.seldetia.app.island.friends.detail.fragment

/**
 * 通用的单选点击类卡片配置
 */
class SingleClickFriendCardConfig(
    enable: Boolean,
    which: Int?,
    val title: String,
    val type: Int,
) : BaseFriendCardConfig(enable, which)
