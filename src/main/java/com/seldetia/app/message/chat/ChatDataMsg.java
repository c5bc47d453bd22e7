/*
 * Chat message adding a PrivateChatMsg payload to the header fields.
 */
package com.seldetia.app.message.chat;

import com.seldetia.app.data.entity.chat.PrivateChatMsg;

public class ChatDataMsg extends ChatBaseMsg {

    public PrivateChatMsg data;

}
