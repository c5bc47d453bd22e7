/*
 * Holds one island's points settings: check-in rewards and keywords, a query keyword, a transfer
 * fee percent, the pool, open and reopen times, and bot details, all as mutable fields with
 * defaults. Two read-only flags are derived on each access rather than stored.
 */
package com.seldetia.app.data.entity.island

/**
 * With defaults alone, open is 0 and attr is null, so isOpen and isEnabledTransfer both read
 * false; only open equal to 1 counts as open.
 */
data class PointsConfig(
    /**
     * 属性
     */
    var attr: PostsAttr? = null,

    /**
     * 岛上是否有机器人
     */
    var botInIsland: Boolean = false,

    /**
     * 机器人uid
     */
    var botUid: Long = 0,

    /**
     * 关岛日期
     */
    var closeTime: Long = 0,

    /**
     * 指令频道
     */
    var cmdChannelId: Long = 0,

    /**
     * 岛id
     */
    var islandId: Long = 0,

    var ivMultiPoint: Long? = null,

    var ivMultiUsers: Long? = null,

    var ivPoint: Long = 0,

    /**
     * 岛是否开启(是否为1)
     */
    var open: Int = 0,

    /**
     * 积分名
     */
    var pointName: String = "",

    /**
     * 岛奖池
     */
    var pointPool: Long = 0,

    /**
     * 查询积分指令关键词
     */
    var queryKeyword: String = "",

    /**
     * 开岛日期
     */
    var reopenTime: Long = 0,

    /**
     * 首次签到积分
     */
    var siFirstPoint: Long = 0,

    /**
     * 连续签到天数
     */
    var siKeepDays: Int = 0,

    /**
     * 连续签到积分
     */
    var siKeepPoint: Long = 0,

    /**
     * 签到关键词
     */
    var siKeyword: String = "",

    /**
     * 签到积分
     */
    var siPoint: Long = 0,

    /**
     * 转账税费
     */
    var tfFeePercent: Int = 0
) {
    /**
     * 是否开启积分转账
     */
    val isEnabledTransfer: Boolean
        get() = attr?.enabledTransfer == true

    /**
     * 是否开启
     */
    val isOpen: Boolean
        get() = open == 1
}
