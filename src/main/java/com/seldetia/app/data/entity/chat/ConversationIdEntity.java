/*
 * Identity of one conversation, with the other party's display name and avatar.
 */
package com.seldetia.app.data.entity.chat;

public class ConversationIdEntity {
  public long conversationId;
  public String otherNickName;
  public String otherAvatarUrl;
  public int usingNftAvatar;
}
