/*
 * Pairs a user id with an Int receiveLightAmount count.
 */
package com.seldetia.app.data.entity.island.channelvoice

data class LightOnReceiveEntity (

    var uid: Long,

    var receiveLightAmount: Int

    )
