/*
 * Request parameters for a card list selection: the interaction's custom ID and the chosen
 * entries.
 */
package com.seldetia.app.data.entity.channel.req

data class ReqCardListSelectionParam(
    var interactCustomId: String,
    var listData: List<ReqCardItemSelection>
)
