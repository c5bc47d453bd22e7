/*
 * Serializable card message request whose seven string fields toMap copies into a key-value map.
 * The companion constants give Int codes for message type and interaction type, but msgType and
 * interactType are Strings, so callers must convert, e.g. INTERACT_TYPE_FORM becomes "2".
 */
package com.seldetia.app.data.entity.channel.req

import java.io.Serializable
import java.util.HashMap

class ReqCardMsg: Serializable {
    companion object {
        const val MSG_TYPE_PRIVATE_CHAT = 2   // 私聊
        const val MSG_TYPE_CARD = 1           // 卡片

        // 针对可交互卡片
        const val INTERACT_TYPE_BUTTON = 1    // 按钮
        const val INTERACT_TYPE_FORM = 2      // 表单
        const val INTERACT_TYPE_LIST_SELECTION = 3        // 列表选择
    }

    var msgId: String = ""
    var msgUid: String = ""
    var islandId: String = ""
    var channelId: String = ""
    var msgType: String = ""        // MSG_TYPE_PRIVATE_CHAT / MSG_TYPE_CARD
    var interactType: String = ""   // 可交互卡片的交互类型，按钮=1，表单=2，列表选择=3
    var body: String = ""

    /**
     * Reused across calls: each toMap overwrites the same seven keys and returns this same
     * instance, so a map kept from an earlier call changes too.
     */
    private val paramsMap = HashMap<String, Any>()

    fun toMap(): HashMap<String, Any> {
        paramsMap["msgId"] = msgId
        paramsMap["msgUid"] = msgUid
        paramsMap["islandId"] = islandId
        paramsMap["channelId"] = channelId
        paramsMap["msgType"] = msgType
        paramsMap["interactType"] = interactType
        paramsMap["body"] = body

        return paramsMap
    }
}
