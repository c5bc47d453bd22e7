/*
 * One form entry as a key and its string value, listed in ReqCardFormParam.formData.
 */
package com.seldetia.app.data.entity.channel.req

data class ReqFormData(
    val key: String,
    val value: String
)
