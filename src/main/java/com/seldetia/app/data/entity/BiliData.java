/*
 * Holds parsed video data and turns iframeUrl into a full address for playback.
 */
package com.seldetia.app.data.entity;

import android.text.TextUtils;

public class BiliData {
    private Object aid;
    private Object cid;
    private String bvid;
    private String viewerCount; //当前人气
    private String ownerName;
    //视频地址
    private String iframeUrl;

    public String getBiliVideoUrl() {
        if(TextUtils.isEmpty(iframeUrl)){
            return null;
        }
        //增加对 Url简写的适配
        return (iframeUrl.startsWith("https:") || iframeUrl.startsWith("http:"))? iframeUrl : "https:" + iframeUrl;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getViewerCount() {
        return viewerCount;
    }

    @Override
    public String toString() {
        return "BiliData{" +
                "aid=" + aid +
                ", cid=" + cid +
                ", bvid='" + bvid + '\'' +
                ", iframeUrl='" + iframeUrl + '\'' +
                '}';
    }
}
