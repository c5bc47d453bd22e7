/*
 * Punishment settings, kept from code shrinking by @Keep; each numeric field starts at zero.
 */
package com.seldetia.app.data.entity.island.param

import androidx.annotation.Keep

@Keep
class PunishParams {
    var expireSecond: Long = 0
    var noticeChannelId: Long = 0
    var confirmPruneUserContent: Int = 0
    var type = 0
    var reason: String = ""
}
