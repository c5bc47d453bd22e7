/*
 * Mutable joined-island record; every field defaults to zero, false or an empty string.
 */
package com.seldetia.app.data.entity

data class JoinedIslandV2VO(
    var id: Long = 0,
    var owner: Boolean = false,
    var title: String = "",
    var coverUrl: String = "",
    var defaultChannelId: Long = 0,
    var subTopic: String = "",
    var auditTitle: String = "",
    var auditCoverUrl: String = "",
)
