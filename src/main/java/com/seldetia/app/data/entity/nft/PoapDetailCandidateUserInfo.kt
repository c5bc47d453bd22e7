package com.seldetia.app.data.entity.nft

/**
 * 荣誉勋章候选人：候选人信息
 */
data class PoapDetailCandidateUserInfo(
    val auditAvatarUrl: String,
    val auditNickName: String,
    val avatarUrl: String,
    val color: String,
    val id: Int,
    val nickName: String,
    val receiveTime: Long,
    val uid: Int
)
