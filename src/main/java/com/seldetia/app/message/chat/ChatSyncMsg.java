/*
 * Chat message carrying a ConversationEntity alongside the inherited type fields.
 */
package com.seldetia.app.message.chat;

import com.seldetia.app.data.entity.chat.ConversationEntity;

public class ChatSyncMsg extends ChatBaseMsg {

    public ConversationEntity conversation;

}
