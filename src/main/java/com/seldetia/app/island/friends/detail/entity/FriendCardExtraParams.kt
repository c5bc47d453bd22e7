/*
 * Holds a card id with three optional text fields and flattens them into a string-to-string map.
 */
package com.seldetia.app.island.friends.detail.entity

import java.util.HashMap

class FriendCardExtraParams(
    val cardId: Long,
) {
    /**
     * 匹配标签
     */
    var matchmakerTag: String? = null

    /**
     * 备注
     */
    var matchmakerRemark: String? = null

    /**
     * 留言
     */
    var matchmakerComment: String? = null

    /**
     * cardId is always written; each text field is added only when non-null, so a card with only
     * tag set to "a" gives {cardId, matchmakerTag}.
     */
    fun toMap(): HashMap<String, String> {
        val map = HashMap<String, String>()
        map["cardId"] = cardId.toString()
        matchmakerTag?.let { map["matchmakerTag"] = it }
        matchmakerRemark?.let { map["matchmakerRemark"] = it }
        matchmakerComment?.let { map["matchmakerComment"] = it }
        return map
    }

}
