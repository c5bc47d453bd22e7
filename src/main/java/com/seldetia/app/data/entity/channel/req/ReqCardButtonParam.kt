/*
 * Request parameters naming a card interaction's custom ID and the string value sent with it.
 */
package com.seldetia.app.data.entity.channel.req

data class ReqCardButtonParam(
    val interactCustomId: String,
    val value: String,
)
