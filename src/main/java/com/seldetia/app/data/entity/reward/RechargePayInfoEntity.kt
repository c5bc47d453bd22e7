/*
 * Mutable holder of balance, shortfall, channel ids, goods and agreements; only agreements may be
 * null, and the lists default to empty.
 */
package com.seldetia.app.data.entity.reward

data class RechargePayInfoEntity(
    // 钻石余额
    var bellBalance: Double = 0.0,
    // 不足钻石
    var diffBell: Double = 0.0,
    // 渠道
    var channels: List<Int> = emptyList(),
    // 钻石商品
    var goods: List<PaymentGoods> = emptyList(),
    // 服务协议
    var agreements: List<Agreement>? = null,
)
