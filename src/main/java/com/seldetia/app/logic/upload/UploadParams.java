/*
 * Holds one upload in progress: a payload of type T, an id, an optional media file, a 0–100
 * percent and a status code. The one-argument constructor gives a negative time-based id. Progress
 * comes in through setPercent(current, total), which rescales it and passes the result to
 * setPercent(int), which ignores values outside 0–100.
 */
package com.seldetia.app.logic.upload;

import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;

public class UploadParams<T> {
  public static final int STATUS_ERROR = 1;
  public static final int STATUS_NORMAL = 0;

  public int advanceProgress = 0;
  public IslandChannelCmtParams cmtParams;
  private T data;
  private long id;
  private MediaFile mediaFile;
  private int percent;
  private int status;

  public UploadParams(T data) {
    this(data, createUploadingPostId());
  }

  public UploadParams(T data, long id) {
    this.data = data;
    this.percent = 0;
    this.id = id;
  }

  // Negative ids mark posts that are still uploading
  private static long createUploadingPostId() {
    return -TimeUtils.currentTimeMillis();
  }

  public T getData() {
    return this.data;
  }

  public long getId() {
    return this.id;
  }

  public MediaFile getMediaFile() {
    return this.mediaFile;
  }

  public int getPercent() {
    return this.percent;
  }

  public int getStatus() {
    return this.status;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setMediaFile(MediaFile mediaFile) {
    this.mediaFile = mediaFile;
  }

  public void setPercent(int percent) {
    if ((percent < 0) || (percent > 100)) {
      return;
    }
    this.percent = percent;
  }

  public void setPercent(long current, long total) {
    if (total == 0L) {
      return;
    }
    // Progress is scaled into the part of the range above advanceProgress. For example,
    // advanceProgress 20, current 50 and total 100 give 50*80/100 = 40, plus 20 = 60. A zero total
    // returns early and leaves percent unchanged.
    setPercent(Math.round(current * (100 - this.advanceProgress) / total) + this.advanceProgress);
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
