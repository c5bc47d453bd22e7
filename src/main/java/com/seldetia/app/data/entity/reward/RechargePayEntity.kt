/*
 * Pairs a required order number with an order string that defaults to null.
 */
package com.seldetia.app.data.entity.reward

data class RechargePayEntity(
    val orderNo: String,
    val orderStr: String? = null,
)
