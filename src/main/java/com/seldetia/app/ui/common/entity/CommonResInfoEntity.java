/*
 * Holds metadata for one media resource and rewrites the cover and resource URLs through
 * CdnUrlHelper lazily, on the first getter call that finds a non-empty value. Each URL has its own
 * flag, so the rewrite runs once per value, and each setter clears its flag so a new URL is
 * rewritten on its next read.
 */
package com.seldetia.app.ui.common.entity;

import com.seldetia.app.common.util.StringUtils;

import cdn.CdnUrlHelper;

public class CommonResInfoEntity {

  public int resourceType;

  public double duration;

  /** 宽 */
  public double width;

  /** 高 */
  public double height;

  /** 是否是源图 */
  public int isOriginalPhoto;

  /** 封面 */
  private String coverUrl;

  /** 资源 */
  private String resourceUrl;

  /** 资源使用 */
  public int useType;

  /** 资源大小 */
  public long size;

  /**
   * A flag stays false while its URL is null or empty, so the getter keeps checking until a value
   * appears.
   */
  private boolean hasCheckResHost = false;
  private boolean hasCheckCoverHost = false;

  public String getCoverUrl() {
    if (!hasCheckCoverHost && StringUtils.isNotEmpty(coverUrl)) {
      coverUrl = CdnUrlHelper.toCdnUrl(coverUrl);
      hasCheckCoverHost = true;
    }
    return coverUrl;
  }

  public String getResourceUrl() {
    if (!hasCheckResHost && StringUtils.isNotEmpty(resourceUrl)) {
      resourceUrl = CdnUrlHelper.toCdnUrl(resourceUrl);
      hasCheckResHost = true;
    }
    return resourceUrl;
  }

  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
    hasCheckCoverHost = false;
  }

  public void setResourceUrl(String resourceUrl) {
    this.resourceUrl = resourceUrl;
    hasCheckResHost = false;
  }
}
