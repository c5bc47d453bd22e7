/*
 * Holds one holder's profile data for display; all fields except id and uid may be null.
 */
package com.seldetia.app.data.entity.nft

/**
 * Unlike the candidate user info, ids here are Long and receiveTime is a String.
 */
data class PoapDetailHolderItemEntity(
    val id: Long,
    val uid: Long,
    val nickName: String?,
    val color: String?,
    val fancyColor: String?,
    val auditNickName: String?,
    val avatarUrl: String?,
    val auditAvatarUrl: String?,
    val address: String?,
    val receiveTime: String?
)
