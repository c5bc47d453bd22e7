/*
 * Holds one island mute record: its times, reason, status and type, plus the muted user's uid,
 * nickname and avatar.
 */
package com.seldetia.app.data.entity.island

import androidx.annotation.Keep

/**
 * Keeps shrinkers from stripping or renaming these fields.
 */
@Keep
data class IslandMuteUserEntity(
    val avatarUrl: String,
    val createTime: Long,
    val expireTime: Long,
    val id: Long,
    val islandId: Int,
    val lastUpdateTime: Long,
    val nickName: String,
    val operatorUid: Int,
    val reason: String,
    val status: Int,
    val type: Int,
    val uid: Long
)
