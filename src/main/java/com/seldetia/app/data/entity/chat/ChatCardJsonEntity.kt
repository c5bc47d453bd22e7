/*
 * Wraps a chat card whose card field holds JSON, parsing it into ChatCardJson on first request and
 * caching the result.
 */
package com.seldetia.app.data.entity.chat

import com.blankj.utilcode.util.GsonUtils
import com.seldetia.app.common.util.Logger

data class ChatCardJsonEntity(
    val type: Int = 1,
    val card: String? = null,
) {

    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var cardInfo: ChatCardJson? = null

    fun getFriendCardInfo(): ChatCardJson? {
        // A parse that fails or is skipped leaves cardInfo null, so the next call tries again.
        if (cardInfo == null) {
            if (!this.card.isNullOrEmpty()) {
                try {
                    cardInfo = GsonUtils.fromJson(card, ChatCardJson::class.java)
                } catch (e: Exception) {
                    // The exception is logged and swallowed, and the method returns null.
                    Logger.errorTagged("parse_error", "error:${e.message}")
                }
            }
        }

        return cardInfo
    }

}
