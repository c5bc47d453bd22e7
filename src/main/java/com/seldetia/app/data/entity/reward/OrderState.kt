/*
 * Payment order snapshot whose integer orderState drives the requesting, success, failure and
 * closed checks.
 */
package com.seldetia.app.data.entity.reward

data class OrderState(
    var amount: Double = 0.0, //钱
    var bell: Double = 0.0, //铃铛
    var ctime: Long = 0L,
    var orderNo: String = "",
    var orderState: Int = 0
) {
    /**
     * Codes are 1 requesting, 2 success, 3 failure and 4 closed; any other value matches none of
     * them.
     */
    fun isClose(): Boolean {
        return orderState == 4
    }

    fun isFailure(): Boolean {
        return orderState == 3
    }

    fun isRequesting(): Boolean {
        return orderState == 1
    }

    fun isSuccess(): Boolean {
        return orderState == 2
    }
}
