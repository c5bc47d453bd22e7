/*
 * Payment option priced in bells and money, or a custom-count entry that still needs a price.
 */
package com.seldetia.app.data.entity.reward

data class PaymentGoods(
    var bell: Double = 0.0,
    var payAmount: Double = 0.0,
    var customCount: Boolean = false
) {
    companion object {
        /**
         * Custom entries start with zero bell and amount, so isUnSetPrice is true for them.
         */
        fun createCustomEntity(): PaymentGoods {
            return PaymentGoods(customCount = true)
        }
    }

    /**
     * 自定义数量且尚未设置价格
     */
    fun isUnSetPrice() = customCount && bell <= 0 && payAmount <= 0
}
