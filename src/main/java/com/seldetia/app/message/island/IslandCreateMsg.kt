/*
 * A mutable island creation payload; @JvmField exposes id to Java as a plain field with no getter
 * or setter.
 */
package com.seldetia.app.message.island

class IslandCreateMsg : IslandBaseMsg() {
    @JvmField
    var id: Long = 0
    var coverUrl: String? = null
    var title: String? = null
    var subTopic: String? = null
    var defaultChannelId: Long = 0
    var owner: Boolean = false
}
