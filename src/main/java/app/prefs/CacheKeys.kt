/*
 * Builds preference key strings by formatting numeric ids into fixed prefixes.
 */
package app.prefs

object CacheKeys {

	@JvmStatic
    fun pswTimeKey(type: Long, id: Long) = String.format("ac_market_line_view_psw_time_%d_%d", type, id)

	@JvmStatic
    fun lastIslandNotifyMsgKey(userId: Long) =
        String.format("message_last_island_notify_msg_%d", userId)
}
