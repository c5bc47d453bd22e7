/*
 * Maps AppContext.region to a channel name, turning "china" into "official" and passing any other
 * value through unchanged, and compares the region with "oversea" and "vivo".
 */
package app.helper

import app.base.AppContext

object ChannelUtil {
    @JvmStatic
    fun getChannel(): String = detectChannel()

    private fun detectChannel(): String {
        val region = AppContext.region
        return when (region) {
            "china" -> "official"
            "oversea" -> "oversea"
            else -> region
        }
    }

    @JvmStatic
    fun isNotOversea(): Boolean = "oversea" != AppContext.region

    @JvmStatic
    val isVivo: Boolean get() = "vivo" == AppContext.region
}
