/*
 * Mutable balances with two checks, each true only for strictly positive values.
 */
package com.seldetia.app.data.entity.reward

data class WalletAccountEntity(
    // 贝壳余额
    var bellBalance: Double = 0.0,
    // 可提现收益
    var mileageIncome: Double = 0.0,
    // 已结算收益
    var mileageSettle: Double = 0.0,
    // 待结算收益
    var mileageWaitSettle: Double = 0.0
) {
    fun hasBell(): Boolean {
        return bellBalance > 0
    }

    /**
     * Checks only mileageIncome; settled and waiting amounts are ignored.
     */
    fun hasMileage(): Boolean {
        return mileageIncome > 0
    }
}
