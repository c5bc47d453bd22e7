/*
 * One row of the conversation list. Each int flag counts as set only when it equals exactly 1.
 * Through the is* methods, 0, 2 or any other value reads as false.
 */
package com.seldetia.app.data.entity.chat;

public class ConversationEntity {
  public long conversationId;
  public long toUid;
  public String avatarUrl;
  public String nickName;
  public String content;
  public long lastUpdateTime; //创建 or 更新 时间，如果是私聊、也可以是访客时间，后端约定使用能使用的字段
  public int countUnread;
  public int bot;
  public int usingNftAvatar;
  //one-one
  public int toUsingNftAvatar;
  public int senderUsingNftAvatar;

  public boolean isBot() {
    return bot == 1;
  }

  public boolean isNft() {
    return usingNftAvatar == 1;
  }

  public boolean isSenderNft() {
    return senderUsingNftAvatar == 1;
  }

  public boolean isToNft() {
    return toUsingNftAvatar == 1;
  }
}
