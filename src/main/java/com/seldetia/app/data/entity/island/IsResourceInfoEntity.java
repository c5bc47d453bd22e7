/*
 * Describes one attached resource, such as an image, voice clip, video or file, with its size,
 * dimensions and display flags. The resource and cover URLs are private and read through getters.
 * On first read, each getter passes the stored value through CdnUrlHelper.toCdnUrl, caches the
 * result in the field and sets a flag. The setters store a new value and clear that flag, so the
 * next read converts again. Equality and hash use only the stored resourceUrl.
 */
package com.seldetia.app.data.entity.island;

import com.seldetia.app.common.util.StringUtils;

import java.io.Serializable;

import cdn.CdnUrlHelper;

public class IsResourceInfoEntity implements Serializable {

    /**
     * These are the codes stored in resourceType. isVideoType checks VIDEO and isImgOrExpression
     * checks IMAGE.
     */
    public static final int RESOURCE_TYPE_IMAGE = 1;
    public static final int RESOURCE_TYPE_VOICE = 2;
    public static final int RESOURCE_TYPE_VIDEO = 3;
    public static final int RESOURCE_TYPE_FILE = 5;
    public static final int RESOURCE_TYPE_BILI_VIDEO = 6;

    public String fileName;

    public String title;

    //使用类型: 0正常/1表情
    public int useType;
    public static final int USE_TYPE_NORMAL = 0;
    public static final int USE_TYPE_EXPRESSION = 1;

    //1 图片  2 语音 3 视频  5文件 6B 站视频
    public int resourceType;
    //资源
    private String resourceUrl;
    //这里其实是 voice 的 addition
    public double duration;
    /**
     * Kept as doubles. getWidth and getHeight cast to int, which drops the fraction, so 720.9
     * becomes 720.
     */
    public double width;
    public double height;
    public String viewerCount;
    public long size;
    //封面
    private String coverUrl;
    public int isOriginalPhoto;
    /**
     * 仅供app 内部使用的标识
     */
    public String localPathFlag;
    public int hide;
    private boolean hasCheckResHost = false;
    private boolean hasCheckCoverHost = false;
    public String resourceUrlWaterMark;
    public boolean isWaterMark;
    public String ownerName;

    public int getWidth() {
        return (int) width;
    }

    public int getHeight() {
        return (int) height;
    }

    public boolean isUsedForExpression() {
        return useType == USE_TYPE_EXPRESSION;
    }

    public boolean isVideoType() {
        return resourceType == RESOURCE_TYPE_VIDEO;
    }

    public String getOwnerName() {
        return StringUtils.nullToEmpty(ownerName);
    }

    public boolean isImgOrExpression() {
        // True for an expression of any resource type, or for any image whatever its useType.
        return useType == USE_TYPE_EXPRESSION || resourceType == RESOURCE_TYPE_IMAGE;
    }

    public String getViewerCount() {
        return StringUtils.nullToEmpty(viewerCount);
    }

    @Override
    public String toString() {
        return "IsResourceInfoEntity{" +
                "useType=" + useType +
                ", resourceType=" + resourceType +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", duration=" + duration +
                ", width=" + width +
                ", height=" + height +
                ", size=" + size +
                ", isOriginalPhoto=" + isOriginalPhoto +
                '}';
    }

    public String getCoverUrl() {
        // Conversion is skipped while coverUrl is null or empty, so the flag stays false and a
        // value given later through setCoverUrl is still converted on first read.
        if (!hasCheckCoverHost && StringUtils.isNotEmpty(coverUrl)) {
            coverUrl = CdnUrlHelper.toCdnUrl(coverUrl);
            hasCheckCoverHost = true;
        }
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
        this.hasCheckCoverHost = false;
    }

    public String getResourceUrl() {
        if (!hasCheckResHost && StringUtils.isNotEmpty(resourceUrl)) {
            resourceUrl = CdnUrlHelper.toCdnUrl(resourceUrl);
            hasCheckResHost = true;
        }
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
        this.hasCheckResHost = false;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IsResourceInfoEntity that = (IsResourceInfoEntity) o;
        // Compares the field directly rather than through the getter, so the result reflects
        // whatever the field holds at call time, converted or not.
        return resourceUrl != null ? resourceUrl.equals(that.resourceUrl) : that.resourceUrl == null;
    }

    @Override
    public int hashCode() {
        return resourceUrl != null ? resourceUrl.hashCode() : 0;
    }
}
