/*
 * Summarizes light-on and gift figures and the best, most popular and most active users, with
 * every field nullable; the has- checks read null as zero, so each is true only for a strictly
 * positive value.
 */
package com.seldetia.app.data.entity.island.channelvoice

data class LightOnSummaryEntity (

        var bestLightonUser: LightOnUserEntity?,

        var bestLightonAmount: Long?,

        var mostPopularUser: LightOnUserEntity?,

        var mostPopularGiftTotalPrice: Double?,

        var mostActiveUser: LightOnUserEntity?,

        var mostActiveGiftTotalPrice: Double?,

        var receiveLightonAmount: Int?,

        var sendLightonAmount: Int?,

        var bothLightonAmount: Int?,

        var receiveGiftTotalPrice: Double?



) {
    fun hasReceiveLightonAmount(): Boolean {
        return (receiveLightonAmount ?: 0) > 0
    }

    fun hasSendLightonAmount(): Boolean {
        return (sendLightonAmount ?: 0) > 0
    }

    fun hasBothLightonAmount(): Boolean {
        return (bothLightonAmount ?: 0) > 0
    }

    fun hasReceiveGiftTotalPrice(): Boolean {
        return (receiveGiftTotalPrice ?: 0.0) > 0.0
    }

    fun hasFourItemNum(): Boolean {
        // True only when all four figures are positive, so one null or zero makes it false, e.g.
        // receive 3, send 2, both 0 gives false.
        return  hasReceiveLightonAmount() && hasSendLightonAmount() && hasBothLightonAmount() && hasReceiveGiftTotalPrice()
    }
}
