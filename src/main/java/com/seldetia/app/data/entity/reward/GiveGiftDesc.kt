/*
 * Gift-giving record fields, rendered as two display lines.
 */
package com.seldetia.app.data.entity.reward

data class GiveGiftDesc(
    val channel: String = "",
    val giftSubject: String = "",
    val islandName: String = "",
    val islandNo: String = "",
    val commission: String = "",
    val withdrawInfo: String = ""
) {
    /**
     * Commission text is added only for income; otherwise the second line ends with a trailing
     * space.
     */
    fun displayText(isIncome: Boolean): String {
        return "$channel - $giftSubject\n$islandName($islandNo) ${if (isIncome) "抽成$commission" else ""}"
    }

}
