/*
 * Payment fields kept as strings; package is backquoted because it is a Kotlin keyword.
 */
package com.seldetia.app.data.entity.reward

data class WechatPaymentEntity(
    val appid: String,
    val partnerId: String,
    val prepayId: String,
    val noncestr: String,
    val timestamp: String,
    val sign: String,
    val `package`: String,
)
