/*
 * Mutable holder pairing a system notice's nullable content with an integer type.
 */
package com.seldetia.app.data.entity.chat

class ChatSystemNoticeEntity(var content: String?, var type: Int)
