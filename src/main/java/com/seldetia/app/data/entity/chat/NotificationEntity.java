/*
 * One notification item: who caused it, when, what it points to through relatedId and the link
 * fields, and an island join application object in extInfo. The integer codes above are not
 * declared in numeric order: 10 sits before 8, and 23 stands apart. Check the values, not their
 * position, before adding one.
 */
package com.seldetia.app.data.entity.chat;

import com.seldetia.app.data.entity.island.IslandJoinApplyEntity;

public class NotificationEntity {
  public static final int TYPE_CMT = 1;
  public static final int TYPE_REPLY = 2;
  public static final int TYPE_LIKE = 3;
  public static final int TYPE_FOLLOW = 4;
  public static final int TYPE_LIKE_AC_LIST = 5;

  public static final int TYPE_AUTH = 6;
  public static final int TYPE_THANK = 7;
  public static final int TYPE_AT = 10;
  public static final int TYPE_ISLAND_JOIN_APPLY = 8;

  public static final int TYPE_ISLAND_INVITE = 9;
  public static final int TYPE_REPLY_AT_COMMENT_IN_POST = 23;

  public long id;
  public int type;
  public long relatedId;
  public long fromUid;
  public String fromNickName;
  public String fromAvatarUrl;
  public String relatedContent;
  public long toUid;
  public long createTime;

  public String title;
  public String content;
  public String imageUrl;
  public String jumpUrl;
  public String schemeUrl;

  public IslandJoinApplyEntity extInfo;
  public int source;
  public long fromIslandId;
  public int fromAuthType;
}
