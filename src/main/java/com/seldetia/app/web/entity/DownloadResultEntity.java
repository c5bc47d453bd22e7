/*
 * Pairs a URL with a progress value to report a download's status; the constructor sets both.
 */
package com.seldetia.app.web.entity;

/**
 * 下载结果
 */
public class DownloadResultEntity {

    public String url;

    public int progress;

    public DownloadResultEntity(String url, int progress) {
        this.url = url;
        this.progress = progress;
    }
}
