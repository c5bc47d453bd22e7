/*
 * Data record of an invitation between an operating user and a target user in an island channel,
 * with helpers that test a given id against either side.
 */
package com.seldetia.app.data.entity.island.live

data class VoiceMicSortInvitedEntity(
    val id: Long,
    val islandId: Long,
    val channelId: Long,
    val operationUid: Long,
    val operationNickName: String?,
    val operationAvatarUrl: String?,
    val operationClientType: Int,
    val uid: Long,
    val nickName: String,
    val clientType: Int,
    val createTime: Long?,
    val lastUpdateTime: Long?
) {
    /**
     * Both helpers can return true for the same id when operationUid equals uid.
     */
    fun isOperationUser(id: Long): Boolean {
        return operationUid == id
    }

    fun isTargetUser(id: Long): Boolean {
        return uid == id
    }
}
