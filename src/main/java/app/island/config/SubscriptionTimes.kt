package app.island.config

import com.seldetia.app.island.SubScriptValidTime

/**
 * The subscription periods a channel can offer: voice channels have the one-day period and no
 * permanent one, other channels the permanent one and no one-day period.
 */
object SubscriptionTimes {

    @JvmStatic
    fun getValidTimes(voice: Boolean): List<SubScriptValidTime> =
        SubScriptValidTime.values().filter {
            it != if (voice) SubScriptValidTime.FOREVER else SubScriptValidTime.ONE_DAY
        }
}
