/*
 * Carries one mutable myLightOn flag with no default.
 */
package com.seldetia.app.data.entity.island.channelvoice

data class LightOnTagEntity (

    var myLightOn: Boolean

    )
