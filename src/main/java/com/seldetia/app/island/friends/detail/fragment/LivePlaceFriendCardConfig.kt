package com.seldetia.app.island.friends.detail.fragment

/**
 * 常居地模块配置
 */
class LivePlaceFriendCardConfig(
    enable: Boolean,
    which: Int?,
    val type: Int,
) : BaseFriendCardConfig(enable, which)
