/*
 * One selected list entry, identified only by its name, held inside ReqCardListSelectionParam.
 */
package com.seldetia.app.data.entity.channel.req

data class ReqCardItemSelection(
    val name: String
)
