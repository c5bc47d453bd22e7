package com.seldetia.app.island.friends.detail.fragment

/**
 * 简单的文本类卡片配置
 */
class SimpleTextFriendCardConfig(
    enable: Boolean,
    which: Int?,
    val title: String,
    val desc: String?,
    val type: Int,
) : BaseFriendCardConfig(enable, which)
