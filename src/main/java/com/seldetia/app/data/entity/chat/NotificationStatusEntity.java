/*
 * Unread counters for each notification kind, with a total alongside.
 */
package com.seldetia.app.data.entity.chat;

public class NotificationStatusEntity {
  public int total;
  public int general;
  public int like;
  public int reply;
  public int comment;
}
