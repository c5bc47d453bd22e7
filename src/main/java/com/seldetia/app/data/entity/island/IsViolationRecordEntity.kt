/*
 * Immutable holder for one violation record; being a data class gives it field-based equality,
 * hashCode and copy.
 */
package com.seldetia.app.data.entity.island

data class IsViolationRecordEntity (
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
    val uid: Int
)
