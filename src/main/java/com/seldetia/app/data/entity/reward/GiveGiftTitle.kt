/*
 * Builds a gift-giving headline from the sender, the recipient, the gift count and the gift name.
 */
package com.seldetia.app.data.entity.reward

data class GiveGiftTitle(
    val giftName: String = "",
    val giftCount: Int = 0,
    val rewardDNo: Long = 0L,
    val rewardNickname: String = "",
    val targetDNo: Long = 0L,
    val targetNickname: String = ""
) {
    fun displayText(state: Int): String {
        // State 1 puts the sender first and state 2 the recipient; any other state shows only the
        // count and the gift.
        val title = when (state) {
            1 -> "$rewardNickname（$rewardDNo）"
            2 -> "给$targetNickname（$targetDNo）"
            else -> ""
        }
        return "${title}赠送${giftCount}个${giftName}"
    }
}
