package tracker

import app.prefs.MmkvStore

/**
 * Remembers, per island, that the user has opened the social card entry of the island menu, so its
 * red point is shown only until then.
 */
object CardExposureTracker {
    private const val KEY_PREFIX = "social_card_red_point_read_"

    /** Whether the island's social card entry has been opened (its red point is gone). */
    fun isExposed(islandId: Long): Boolean = MmkvStore.getBoolean(KEY_PREFIX + islandId, false)

    /** Clears the island's red point: from now on isExposed answers true. */
    fun clearExposed(islandId: Long) {
        MmkvStore.putBoolean(KEY_PREFIX + islandId, true)
    }
}
