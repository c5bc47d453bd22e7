/*
 * Lists subscription durations, each with a type code, a minimum bell price (bellLimit) and
 * display strings. fromType maps a code back to its constant.
 */
package com.seldetia.app.island

enum class SubScriptValidTime(
    val type: Int,
    val bellLimit: Int,
    val title: String,
    val desc: String,
    val limitTips: String?
) {
    ONE_DAY(1, 10, "1天", "1天", "订阅1天，最低10铃钱"),
    ONE_MONTH(100, 199, "1个月", "1个月（30天）", "订阅1个月，最低199铃钱"),
    THREE_MONTH(101, 499, "3个月", "3个月（90天）", "订阅3个月，最低499铃钱"),
    SIX_MONTH(102, 799, "半年", "半年（180天）", "订阅半年，最低799铃钱"),
    ONE_YEAR(200, 1299, "1年", "1年（365天）", "订阅1年，最低1299铃钱"),
    /**
     * FOREVER has no minimum price and no limit tip text.
     */
    FOREVER(9999, 0, "永久", "永久", null);

    companion object {
        fun fromType(type: Int): SubScriptValidTime? {
            // Codes are not contiguous, so an unlisted code such as 2 or 103 returns null.
            return when (type) {
                ONE_DAY.type -> ONE_DAY
                ONE_MONTH.type -> ONE_MONTH
                THREE_MONTH.type -> THREE_MONTH
                SIX_MONTH.type -> SIX_MONTH
                ONE_YEAR.type -> ONE_YEAR
                FOREVER.type -> FOREVER
                else -> null
            }
        }
    }
}
