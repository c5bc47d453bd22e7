/*
 * Chat message naming a conversation and one message in it by id.
 */
package com.seldetia.app.message.chat;

public class ChatRecallMsg extends ChatBaseMsg {

    public long conversationId;

    public long messageId;

}
