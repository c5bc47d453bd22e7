/*
 * One media attachment of a chat message: its kind, location, count, duration, size, dimensions
 * and cover image.
 */
package com.seldetia.app.data.entity.chat;

public class PrivateChatResourceMsg {
  public int resourceType;
  public String resourceName;
  public String resourceUrl;
  public int resourceCount;
  public long resourceDuration;
  public long size;
  public int width;
  public int height;
  public String coverUrl;
  public int isOriginalPhoto;
  public int useType; //用于视频上传时的资源划分
}
