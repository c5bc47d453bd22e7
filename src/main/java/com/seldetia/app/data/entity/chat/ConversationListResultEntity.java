/*
 * Two conversation lists, list and readList, delivered together in one response.
 */
package com.seldetia.app.data.entity.chat;

import java.util.List;

public class ConversationListResultEntity {
  public List<ConversationEntity> list;
  public List<ConversationEntity> readList;
}
