package com.seldetia.app.island.util

import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.permission.PermissionBits

/**
 * A voice channel's entry checks, read from the user's channel permission bits. A null channel
 * passes none of them.
 */
object ChannelPermissionUtils {

    /** Bit 2, "编辑频道": edits the channel and is not held to its password. */
    fun hasManagePermission(channel: IslandChannelEntity?): Boolean =
        channel != null && PermissionBits(channel.permission).hasBit2()

    /** The user hosts the channel. */
    fun isOwnerChannel(channel: IslandChannelEntity?): Boolean = channel?.channelHost == true

    /** Bit 65536, "连接": connects to the voice channel. */
    fun hasEnterPermission(channel: IslandChannelEntity?): Boolean =
        channel != null && PermissionBits(channel.permission).allowLiveView()
}
