/*
 * Wraps the notification counters in a single status field.
 */
package com.seldetia.app.data.entity.chat;

public class NotificationStatusResultEntity {
  public NotificationStatusEntity status;
}
