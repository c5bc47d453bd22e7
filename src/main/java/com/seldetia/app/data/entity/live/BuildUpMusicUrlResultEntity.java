/*
 * Holds the URL the server binds to an uploaded music file.
 */
package com.seldetia.app.data.entity.live;

public class BuildUpMusicUrlResultEntity {

    /**
     * 上传的音乐文件，绑定的url地址。
     */
    public String upUrl;
}
