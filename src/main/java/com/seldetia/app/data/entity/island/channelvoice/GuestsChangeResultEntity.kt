/*
 * Holds one optional GuestsChangeEntity, which is null when no guestListChange is present.
 */
package com.seldetia.app.data.entity.island.channelvoice

data class GuestsChangeResultEntity(val guestListChange: GuestsChangeEntity?)
