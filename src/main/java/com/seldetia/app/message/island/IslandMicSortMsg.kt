/*
 * An immutable holder with no default values, so every property must be supplied at construction;
 * the data class derives equals, hashCode and copy from all of them.
 */
package com.seldetia.app.message.island

data class IslandMicSortMsg(
    val allowValue: Int,
    val autoMic: Int,
    val canIgnoreFetchOverwrites: Boolean,
    val createTime: Long,
    val defaultFlag: Int,
    val denyValue: Int,
    val groupId: Int,
    val id: Int,
    val ids: String,
    val islandId: Int,
    val islandIds: String,
    val lastUpdateTime: Long,
    val msgId: String,
    val newPermissionRequire: Int,
    val noticeUpdateTime: Long,
    val sort: Int,
    val status: Int,
    val title: String,
    val type: Int,
    val voiceLimit: Int,
    val voicePattern: Int
) : IslandBaseMsg()
