/*
 * Reports an upload's resulting URL, its local file path and its progress value.
 */
package com.seldetia.app.web.entity;

/**
 * 上传结果
 */
public class UploadResultEntity {

    public String url;

    public String filePath;
    public int progress;
}
