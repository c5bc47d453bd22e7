package com.seldetia.app.data.entity.island.game

/**
 * One label/value line on a game card.
 */
data class GameContentPair(val label: String? = null, val value: String? = null) {
    /** A pair with neither label nor value has nothing to show. */
    fun isNotBlank() = !label.isNullOrBlank() || !value.isNullOrBlank()
}
