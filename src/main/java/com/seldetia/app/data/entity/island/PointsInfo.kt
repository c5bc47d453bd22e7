/*
 * Summarises an island's points as total, distributed and remaining amounts, with the two
 * percentages held as preformatted strings.
 */
package com.seldetia.app.data.entity.island

data class PointsInfo(
    /**
     * 已发放积分
     */
    var distributedPoint: Long = 0,

    /**
     * 已发放积分的百分比
     */
    var distributedRatio: String = "",

    /**
     * 剩余积分
     */
    var remainingPoint: Long = 0,

    /**
     * 剩余积分的百分比
     */
    var remainingRatio: String = "",

    /**
     * 总积分
     */
    var totalPoint: Long = 0
)
