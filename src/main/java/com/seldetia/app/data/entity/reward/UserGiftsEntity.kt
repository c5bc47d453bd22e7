/*
 * Records one gift entry; userInfo has no default, so it must always be supplied.
 */
package com.seldetia.app.data.entity.reward

data class UserGiftsEntity(
    // 打赏id
    var giftId: String = "",
    // 打赏人信息
    var userInfo: UserSimpleEntity,
    // 礼物数量
    var giftCount: Int = 0,
    // 接收方id
    var rewardUid: Long = 0L,
    // 礼物总价
    var giftTotalPrice: Double = 0.0
)
