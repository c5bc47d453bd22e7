package com.seldetia.app.data.entity.reward

/**
 * 订单号
 */
data class OrderEntity(
    var orderNo: String = ""
)
