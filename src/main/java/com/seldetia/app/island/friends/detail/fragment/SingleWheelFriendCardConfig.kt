package com.seldetia.app.island.friends.detail.fragment

/**
 * 单选滚轮类卡片配置
 */
class SingleWheelFriendCardConfig(
    enable: Boolean,
    which: Int?,
    val title: String,
    val type: Int,
) : BaseFriendCardConfig(enable, which)
