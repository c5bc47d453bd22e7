/*
 * Holds one POAP's detail record as an immutable value. All text fields may be null, while the
 * count, ids, status, uid and channel type are always non-null numbers.
 */
package com.seldetia.app.data.entity.nft

/**
 * As a data class, equals, hashCode and copy() cover all twenty-five properties.
 */
data class PoapDetailsEntity(
    val addrUrl: String?,
    val address: String?,
    val auditAvatarUrl: String?,
    val auditNickName: String?,
    val avatarUrl: String?,
    val color: String?,
    val count: Int,
    val coverUrl: String?,
    val desc: String?,
    val id: Long,
    val imageUrl: String?,
    val islandId: Long,
    val islandName: String?,
    val name: String?,
    val nickName: String?,
    val plat: String?,
    val displayName: String?,
    val receiveTime: String?,
    val status: Int,
    val uid: Int,
    val airPoapId: Long,
    val channelId: Long,
    val channelName: String?,
    val channelCoverUrl: String?,
    val channelType: Int,
)
