package com.seldetia.app.island.friends.detail.fragment

/**
 * 卡片编辑模块配置（标签）
 */
class TagFriendCardConfig(
    enable: Boolean,
    which: Int?,
) : BaseFriendCardConfig(enable, which)
