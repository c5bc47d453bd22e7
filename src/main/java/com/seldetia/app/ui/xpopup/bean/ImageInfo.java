package com.seldetia.app.ui.xpopup.bean;

import java.io.Serializable;

/**
 * One picture for the image viewer: its full-size and thumbnail urls and its file size in bytes.
 */
public class ImageInfo implements Serializable {
    private String originUrl;
    private String thumbnailUrl;
    private long size;
    /** Its position among the pictures the viewer pages through. */
    private int index;
    /** The text of a QR code found in the picture, "none" when a scan found none; empty until scanned. */
    private String qrCodeText;

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getQrCodeText() {
        return qrCodeText;
    }

    public void setQrCodeText(String qrCodeText) {
        this.qrCodeText = qrCodeText;
    }
}
