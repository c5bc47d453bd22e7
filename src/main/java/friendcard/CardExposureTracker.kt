package friendcard

import app.prefs.MmkvStore
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity

/**
 * Remembers, per friend card and per part of its detail screen (the key), that the user has
 * opened that part's editor, so the part's edit tip is shown only until then.
 */
object CardExposureTracker {
    private const val KEY_PREFIX = "friend_card_edit_tip_read_"

    private fun keyOf(card: FriendCardDetailEntity, key: String) = "$KEY_PREFIX${card.islandId}_${card.id}_$key"

    /** Whether the part's editor has been opened for this card; a missing card counts as not. */
    fun isExposed(card: FriendCardDetailEntity?, key: String): Boolean =
        card != null && MmkvStore.getBoolean(keyOf(card, key), false)

    /** Hides the part's edit tip for this card from now on. */
    fun markExposed(card: FriendCardDetailEntity?, key: String) {
        if (card != null) {
            MmkvStore.putBoolean(keyOf(card, key), true)
        }
    }
}
