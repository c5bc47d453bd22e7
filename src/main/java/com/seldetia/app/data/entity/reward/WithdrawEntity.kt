/*
 * Wraps one order, which may be null, in a mutable field.
 */
package com.seldetia.app.data.entity.reward

data class WithdrawEntity(
    var order: OrderEntity?
)
