/*
 * Wraps one order state; the default OrderState has code 0, which matches no status check.
 */
package com.seldetia.app.data.entity.reward

data class OrderStateEntity(
    var order: OrderState = OrderState(),
)
