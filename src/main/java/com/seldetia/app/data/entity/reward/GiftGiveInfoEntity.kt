/*
 * Holds the bell balance, gift list and purchase counts; each defaults to zero or empty.
 */
package com.seldetia.app.data.entity.reward

data class GiftGiveInfoEntity(
    var bellBalance: Double = 0.0,
    var gifts: List<GiftEntity> = emptyList(),
    var purchaseCounts: List<Int> = emptyList(),
)
