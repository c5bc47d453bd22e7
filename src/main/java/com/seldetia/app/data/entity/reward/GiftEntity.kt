package com.seldetia.app.data.entity.reward

/**
 * 单个礼物数据
 */

data class GiftEntity(
    var bellAmount: Double = 0.0,

    var giftId: String = "",

    var icon: String = "",

    var title: String = ""
)
