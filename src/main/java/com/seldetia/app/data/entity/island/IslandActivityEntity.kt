/*
 * Mutable activity model that derives display values from its poster and its state.
 */
package com.seldetia.app.data.entity.island

class IslandActivityEntity {
    var id: Long = 0
    var islandId: Long = 0
    var state: Int = 0
    var poster: Poster? = null
    var topic: String? = null

    class Poster {
        var resourceUrl: String? = null
    }

    fun getActivePosterUrl(): String? {
        // No poster gives an empty string, but a poster without a URL still gives null.
        return if (poster == null) "" else poster!!.resourceUrl
    }

    fun getStateText(): String {
        // State 0 (the default) or any unlisted code gives empty text.
        return when (state) {
            1 -> "报名中"
            2 -> "进行中"
            3 -> "已结束"
            4-> "即将开始"
            else -> ""
        }
    }
}
