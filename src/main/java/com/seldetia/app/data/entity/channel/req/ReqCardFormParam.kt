/*
 * Request parameters for a card form: the entered key-value entries plus the interaction's custom
 * ID.
 */
package com.seldetia.app.data.entity.channel.req

data class ReqCardFormParam(
    var formData: List<ReqFormData>,
    var interactCustomId: String,
)
