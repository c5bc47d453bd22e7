/*
 * One page of private chat messages, with the ids of recalled ones and the chat card.
 */
package com.seldetia.app.data.entity.chat;

import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;

import java.util.List;

public class ChatMsgListEntity {
  public List<PrivateChatMsg> list;
  public List<Long> recallList; //撤回消息的id列表
  public FriendCardDetailEntity socialCard; //私聊card
}
