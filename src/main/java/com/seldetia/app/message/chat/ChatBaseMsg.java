/*
 * Chat message header with baseType and subType, which the chat payload subclasses extend;
 * toString prints both.
 */
package com.seldetia.app.message.chat;

public class ChatBaseMsg {

    public int baseType;

    public int subType;

    @Override
    public String toString() {
        return "ChatBaseMsg{" +
                "baseType=" + baseType +
                ", subType=" + subType +
                '}';
    }
}
