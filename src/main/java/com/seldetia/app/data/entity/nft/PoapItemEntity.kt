/*
 * Holds one POAP list entry. Because status is mutable, statusText() always reflects its current
 * value.
 */
package com.seldetia.app.data.entity.nft

data class PoapItemEntity(
    val hasCount: Int,
    val id: Long,
    val imageUrl: String?,
    val name: String?,
    val receiveTime: String?,
    val userAvatars: List<UserAvatarEntity?>?,
    var status: Int,
) {
    //NFT状态文案：已持有, 可领取, 其余为空
    fun statusText(): String {
        // Codes 1 (wearing) and 3 (not available) fall through to an empty label.
        return when (status) {
            POAP_STATUS_OWNED -> "已持有"
            POAP_STATUS_available -> "可领取"
            else -> ""
        }
    }
}
