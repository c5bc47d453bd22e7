/*
 * Holds optional promotion settings and a channel id; every field defaults to null when omitted.
 */
package com.seldetia.app.data.entity.island.channelvoice

data class ConfigDetail(
    val promotionSquare: Int? = null,
    val promotionActivity: Int? = null,
    val channelId: Long? = null,
    val showPromotionSquare: Int? = null,
    val showPromotionActivity: Int? = null
)
