/*
 * Wrapper for a list of unread private chat messages returned together.
 */
package com.seldetia.app.data.entity.chat;

import java.util.List;

public class ChatMsgUnreadListEntity {
  public List<PrivateChatMsg> unreadChatMsgs;
}
