/*
 * Combines page metadata from a parsed link with an optional BiliData and exposes title, cover,
 * owner and viewer data from them. getBiliUrl, getOwnerName and getViewerCount read biliData
 * directly, so callers check isBiliUrl first.
 */
package com.seldetia.app.data.entity;

import com.seldetia.app.common.util.StringUtils;

public class BiliUrlParserEntity {
    private String ogTitle;
    private String ogImage;
    private String title;
    private String videoCoverUrl;
    private String videoUrl;
    private BiliData biliData;
    private Boolean refresh; //是否需要刷新


    public BiliData getBiliData() {
        return biliData;
    }

    public String getBiliUrl() {
            return biliData.getBiliVideoUrl();
    }

    public String getOgImage() {
        return ogImage;
    }

    public String getOgTitle() {
        return ogTitle;
    }

    public String getOwnerName() {
        return biliData.getOwnerName();
    }

    public String getTitle() {
        // Uses ogTitle when it is non-empty and falls back to title otherwise.
        String result = StringUtils.isNotEmpty(ogTitle)? ogTitle : title; //有时 og_title是空，只能用普通title
        // Strips the site suffix, so "Foo_哔哩哔哩_bilibili" becomes "Foo".
        return result.replace("_哔哩哔哩_bilibili", ""); //去除标题后缀
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getViewerCount() {
        return biliData.getViewerCount();
    }

    public boolean isBiliUrl() {
          // True only when biliData exists and its iframeUrl is non-empty.
          return biliData != null && biliData.getBiliVideoUrl() != null;
    }

    @Override
    public String toString() {
        return "BiliUrlParserEntity{" +
                "ogTitle='" + ogTitle + '\'' +
                ", ogImage='" + ogImage + '\'' +
                ", title='" + title + '\'' +
                ", videoCoverUrl='" + videoCoverUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", biliData=" + biliData +
                ", refresh=" + refresh +
                '}';
    }
}
