package com.seldetia.app.data.entity.island

import java.io.Serializable

/**
 * Serializable, so any added field must be serializable too; defaults allow no-argument
 * construction.
 */
data class PoapInfoEntity(
        val poapId: Long = 0, // poap Id

        val poapImageUrl: String = "", // poap 图片地址
        var poapName: String = "", // poap 名称
        var uid: Long = 0 // poap 拥有者的用户id
) : Serializable
